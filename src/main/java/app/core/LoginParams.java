/*
 * Serializable login options: the source and optional auto-login platform are fixed at
 * construction, while a title and a sub-source may be set afterwards. The getters return exactly
 * what was stored, and nothing is validated.
 */
package app.core;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginParams implements Serializable {

    private final String source;
    private final LoginPlatform autoLoginPlatform;
    private String titleText;
    private String subSource;

    public LoginParams(String source, LoginPlatform autoLoginPlatform) {
        this.source = source;
        this.autoLoginPlatform = autoLoginPlatform;
    }

    public final String getSource() {
        return this.source;
    }

    /**
     * Kotlin default-argument constructor: when bit 2 of the mask is set, the passed platform is
     * ignored and null is used, so a mask of 2 gives a null platform; the marker is unused.
     */
    public LoginParams(String source, LoginPlatform autoLoginPlatform, int mask, DefaultConstructorMarker marker) {
        this(source, (mask & 2) != 0 ? null : autoLoginPlatform);
    }

    public final LoginPlatform getAutoLoginPlatform() {
        return this.autoLoginPlatform;
    }

    public final String getTitleText() {
        return this.titleText;
    }

    public final void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public final String getSubSource() {
        return this.subSource;
    }

    public final void setSubSource(String subSource) {
        this.subSource = subSource;
    }
}

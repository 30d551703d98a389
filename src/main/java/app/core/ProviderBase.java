/*
 * Abstract base for providers in which every optional query returns null, or false for isEnabled,
 * so subclasses override only what they support, while getInfo and getContext must be implemented.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

/**
 * Provider 基类，默认实现均返回空值。
 */
public abstract class ProviderBase {

    public String getDisplayName() {
        return null;
    }

    /**
     * The region is still checked, so a null argument throws at once even though the result is
     * always null.
     */
    public String getDisplayNameFor(Region region) {
        Intrinsics.checkNotNullParameter(region, StringDecoder.decode(""));
        return null;
    }

    public boolean isEnabled() {
        return false;
    }

    public String getSubtitle() {
        return null;
    }

    public String getSubtitleFor(Region region) {
        Intrinsics.checkNotNullParameter(region, StringDecoder.decode(""));
        return null;
    }

    public Integer getPriority() {
        return null;
    }

    /**
     * 获取基本信息
     */
    public abstract RegionEndpoint getInfo(Region region);

    public abstract Context getContext();

    /**
     * 获取版本号
     */
    public Integer getVersionCode(Region region, boolean z) {
        Intrinsics.checkNotNullParameter(region, StringDecoder.decode(""));
        return null;
    }
}

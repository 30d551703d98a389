/*
 * Abstract settings the tracker reads: subclasses supply enablement, trust metadata, app and
 * device identifiers, channel, user and context.
 */
package app.core;

import android.content.Context;

import com.fenreto.p.TrustMeta;

import java.util.List;

public abstract class TrackerConfig {
    private final int priority;

    public abstract boolean isEnabled();

    public abstract TrustMeta getTrustMeta();

    protected abstract String getAppId();

    protected abstract String getAppSecret();

    public abstract String getAppKey();

    protected abstract String getDeviceId();

    public abstract String getChannel();

    protected abstract String getUserId();

    protected abstract Context getContext();

    public TrackerConfig() {
        priority = 1;
    }

    /**
     * These three optional values return null unless a subclass overrides them.
     */
    protected List<Attribute> getAttributes() {
        return null;
    }

    protected String getExtraField() {
        return null;
    }

    protected String getSession() {
        return null;
    }
}

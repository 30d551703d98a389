package app.core;

import android.content.Context;

import com.fenreto.p.TrustMeta;

/**
 * What the app tells AdRequests about itself for its show and click checks: the trust store of the
 * TLS connection, whether it is a debug build, the host the checks go to (getVersion), the app's
 * key, region and channel, and the application context (DeviceInfoBuilder describes the device
 * from it).
 */
public abstract class AppContext {

    public abstract TrustMeta getTrustMeta();

    public abstract boolean isDebug();

    public abstract String getVersion();

    public abstract String getKey();

    public abstract String getRegion();

    public abstract Context getContext();

    public abstract String getChannel();
}

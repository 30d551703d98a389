package app.core;

import android.text.TextUtils;

/**
 * The ad SDK's server interfaces: the remote slot config (FUN_CONF, fetched by ConfigFetcher), the
 * slot's waterfall config (GG_CONF, RemoteConfigLoader) and the SSP stats (GG_STAT, SspStatEvent).
 * getUrl is null while the server address is unknown, and the callers then skip the request.
 */
public enum Endpoint {
    FUN_CONF(StringDecoder.decode("")),
    GG_CONF(StringDecoder.decode("")),
    GG_STAT(StringDecoder.decode(""));

    private static final String host = StringDecoder.decode("");

    private final String path;

    Endpoint(String path) {
        this.path = path;
    }

    public final String getUrl() {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return host + path;
    }
}

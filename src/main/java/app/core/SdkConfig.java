package app.core;

import com.fenreto.p.TrustMeta;

import java.util.Map;

/**
 * What the in-house push SDK asks of the app: identity, server, tokens, stored values and its
 * event log. Given to SdkHub by the app (AppSdkConfig); DefaultPushConfig answers until then.
 */
public interface SdkConfig {
    String getToken();

    String getSdkVersion();

    String getPackageName2();

    String getAppName();

    String getChannel();

    String getRegion();

    String getHostName();

    String getValue(String key, String defaultValue);

    String getAppKey();

    String getBaseUrl();

    String getDeviceId();

    boolean isDebug();

    boolean isVip();

    String getAdsVersion();

    void putValue(String key, String value, Map<String, ? extends Object> extra);

    TrustMeta getTrustMeta();
}

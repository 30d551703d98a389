/*
 * Fallback SdkConfig that returns fixed values for every setting. Token, SDK version, package, app
 * name, region, channel, base URL, device ID and ads version come from decoded constant strings.
 * Host name and app key are empty strings, VIP and debug are false, and TrustMeta is null.
 */
package app.core;

import com.fenreto.p.TrustMeta;

import java.util.Map;

public class DefaultPushConfig implements SdkConfig {

    @Override
    public String getToken() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSdkVersion() {
        return StringDecoder.decode("");
    }

    @Override
    public String getPackageName2() {
        return StringDecoder.decode("");
    }

    @Override
    public String getAppName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getRegion() {
        return StringDecoder.decode("");
    }

    @Override
    public String getChannel() {
        return StringDecoder.decode("");
    }

    @Override
    public String getHostName() {
        return "";
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode("");
    }

    @Override
    public String getDeviceId() {
        return StringDecoder.decode("");
    }

    @Override
    public String getAdsVersion() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getAppKey() {
        return "";
    }

    @Override
    public TrustMeta getTrustMeta() {
        return null;
    }

    /**
     * There is no backing store, so every lookup returns the caller's default.
     */
    @Override
    public String getValue(String key, String defaultValue) {
        return defaultValue;
    }

    /**
     * Writes are discarded, so a later getValue for the same key still returns the default.
     */
    @Override
    public void putValue(String key, String value, Map<String, ? extends Object> extra) {
    }
}

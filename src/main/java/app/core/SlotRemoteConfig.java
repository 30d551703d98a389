package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One slot's remote config as ConfigFetcher fetches and caches it: the config's urls, how long a
 * fetched config holds (session window, seconds) and the refresh, delay, age and retry times,
 * the slots' on/off list it carries (configJson) and the error code of the last fetch.
 */
public final class SlotRemoteConfig implements Named {

    private String name;
    private String sourceUrl;
    private String fallbackUrl;
    private String nextUrl;
    private int errorCode;
    private long sessionWindow;
    private long refreshInterval;
    private long minDelay;
    private long maxAge;
    private long retryInterval;
    private String configJson;

    @Override
    public String getName() {
        return name;
    }

    public final String getSourceUrl() {
        return sourceUrl;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final String getFallbackUrl() {
        return fallbackUrl;
    }

    public final void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public final String getNextUrl() {
        return nextUrl;
    }

    public final void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final long getSessionWindow() {
        return sessionWindow;
    }

    public final long getRefreshInterval() {
        return refreshInterval;
    }

    public final long getMinDelay() {
        return minDelay;
    }

    public final long getMaxAge() {
        return maxAge;
    }

    public final long getRetryInterval() {
        return retryInterval;
    }

    public final String getConfigJson() {
        return configJson;
    }

    /**
     * Reads the fields from a fetched (or stored) config response; a response that does not parse
     * sets the parse error code 8002.
     */
    public final void applyJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            name = object.optString(StringDecoder.decode(""), name);
            sourceUrl = object.optString(StringDecoder.decode(""), sourceUrl);
            fallbackUrl = object.optString(StringDecoder.decode(""), fallbackUrl);
            nextUrl = object.optString(StringDecoder.decode(""), nextUrl);
            sessionWindow = object.optLong(StringDecoder.decode(""), sessionWindow);
            refreshInterval = object.optLong(StringDecoder.decode(""), refreshInterval);
            minDelay = object.optLong(StringDecoder.decode(""), minDelay);
            maxAge = object.optLong(StringDecoder.decode(""), maxAge);
            retryInterval = object.optLong(StringDecoder.decode(""), retryInterval);
            JSONArray list = object.optJSONArray(StringDecoder.decode(""));
            configJson = list != null ? list.toString() : null;
        } catch (JSONException e) {
            errorCode = 8002;
        }
    }
}

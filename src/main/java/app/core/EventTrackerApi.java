package app.core;

import java.util.Map;

/**
 * Interface handling event reporting.
 */
public interface EventTrackerApi {
    /**
     * Initialize event reporting.
     */
    void initialize();

    /**
     * Log a generic event with no parameters.
     *
     * @param event the event name.
     */
    void logEvent(String event);

    /**
     * Log an event with a string value.
     *
     * @param event the event name.
     * @param value the value.
     */
    void logEvent(String event, String value);

    /**
     * Log an event with a string parameter.
     *
     * @param event the event name.
     * @param key   the parameter key.
     * @param value the parameter value.
     */
    void logEvent(String event, String key, String value);

    /**
     * Log an event with a boolean parameter.
     *
     * @param event   the event name.
     * @param enabled the boolean value.
     */
    void logEvent(String event, boolean enabled);

    /**
     * Log an event with a map of parameters.
     *
     * @param event  the event name.
     * @param params the parameter map.
     */
    void logEvent(String event, Map<String, Object> params);

    /**
     * Log an event with a key and a map of parameters.
     *
     * @param event  the event name.
     * @param key    the key.
     * @param params the parameter map.
     */
    void logEvent(String event, String key, Map<String, Object> params);

    /**
     * Log an event with an integer parameter.
     *
     * @param event the event name.
     * @param value the integer value.
     */
    void logEvent(String event, int value);

    /**
     * Set a property with a map of values.
     *
     * @param property the property name.
     * @param params   the values map.
     */
    void setProperty(String property, Map<String, Object> params);

    /**
     * Set a property with a string value.
     *
     * @param property the property name.
     * @param value    the string value.
     */
    void setProperty(String property, String value);

    /**
     * Set a property with an integer value.
     *
     * @param property the property name.
     * @param value    the integer value.
     */
    void setProperty(String property, int value);

    /**
     * Clear a property with a map of parameters.
     *
     * @param property the property name.
     * @param params   the parameters map.
     */
    void clearProperty(String property, Map<String, Object> params);

    /**
     * Clear a property with a string value.
     *
     * @param property the property name.
     * @param value    the string value.
     */
    void clearProperty(String property, String value);

    /**
     * Report a show ad event.
     *
     * @param id the ad id.
     */
    void showAd(int id);

    /**
     * Report a show ad event with source.
     *
     * @param id     the ad id.
     * @param source the source string.
     */
    void showAd(int id, String source);

    /**
     * Report a show ad event with source and ad type.
     *
     * @param id     the ad id.
     * @param source the source string.
     * @param adType the ad type.
     */
    void showAd(int id, String source, String adType);

    /**
     * Report a show ad event with parameters map.
     *
     * @param id     the ad id.
     * @param params the parameters map.
     */
    void showAd(int id, Map<String, Object> params);

    /**
     * Report a show ad event with parameters map and source.
     *
     * @param id     the ad id.
     * @param params the parameters map.
     * @param source the source string.
     */
    void showAd(int id, Map<String, Object> params, String source);

    /**
     * Report a show ad event with parameters map, source and ad type.
     *
     * @param id     the ad id.
     * @param params the parameters map.
     * @param source the source string.
     * @param adType the ad type.
     */
    void showAd(int id, Map<String, Object> params, String source, String adType);

    /**
     * Report a click event.
     *
     * @param id     the ad id.
     * @param source the source string.
     * @param adType the ad type.
     */
    void reportClick(int id, String source, String adType);

    /**
     * Report a click event with parameters map.
     *
     * @param id     the ad id.
     * @param params the parameters map.
     * @param source the source string.
     * @param adType the ad type.
     */
    void reportClick(int id, Map<String, Object> params, String source, String adType);

    /**
     * Report a close ad event.
     *
     * @param id     the ad id.
     * @param source the source string.
     * @param adType the ad type.
     */
    void reportClose(int id, String source, String adType);

    /**
     * Report a close ad event with parameters map.
     *
     * @param id     the ad id.
     * @param params the parameters map.
     * @param source the source string.
     * @param adType the ad type.
     */
    void reportClose(int id, Map<String, Object> params, String source, String adType);

    /**
     * Start a request check, throttled by the time of the last successful one.
     */
    void requestCheck();

    /**
     * Verify the click target.
     *
     * @param target the target string.
     */
    void verifyClickTarget(String target);

    /**
     * Flush events.
     */
    void flush();

    /**
     * Default argument helpers for the ad report methods.
     */
    final class DefaultImpls {
        public static void showAd(EventTrackerApi eventTracker5, int adId, String source, String adType, int defaultMask, Object defaultConstructorMarker) {
            if (defaultConstructorMarker != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(""));
            } else {
                if ((defaultMask & 4) != 0) {
                    adType = null;
                }
                eventTracker5.showAd(adId, source, adType);
            }
        }
        public static void showAd(EventTrackerApi eventTracker5, int adId, Map params, String source, String adType, int defaultMask, Object defaultConstructorMarker) {
            if (defaultConstructorMarker != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(""));
            } else {
                if ((defaultMask & 8) != 0) {
                    adType = null;
                }
                eventTracker5.showAd(adId, params, source, adType);
            }
        }
        public static void reportClick(EventTrackerApi eventTracker5, int adId, String source, String adType, int defaultMask, Object defaultConstructorMarker) {
            if (defaultConstructorMarker != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(""));
            } else {
                if ((defaultMask & 4) != 0) adType = null;
                eventTracker5.reportClick(adId, source, adType);
            }
        }
        public static void reportClick(EventTrackerApi eventTracker5, int adId, Map params, String source, String adType, int defaultMask, Object defaultConstructorMarker) {
            if (defaultConstructorMarker != null) throw new UnsupportedOperationException(StringDecoder.decode(""));
            if ((defaultMask & 8) != 0) adType = null;
            eventTracker5.reportClick(adId, params, source, adType);
        }
        public static void reportClose(EventTrackerApi eventTracker5, int adId, String source, String adType, int defaultMask, Object defaultConstructorMarker) {
            if (defaultConstructorMarker != null) throw new UnsupportedOperationException(StringDecoder.decode(""));
            if ((defaultMask & 4) != 0) adType = null;
            eventTracker5.reportClose(adId, source, adType);
        }
        public static void reportClose(EventTrackerApi eventTracker5, int adId, Map params, String source, String adType, int defaultMask, Object defaultConstructorMarker) {
            if (defaultConstructorMarker != null) throw new UnsupportedOperationException(StringDecoder.decode(""));
            if ((defaultMask & 8) != 0) adType = null;
            eventTracker5.reportClose(adId, params, source, adType);
        }
    }
}

/*
 * Static facade that forwards each call to the event tracker in AppHolder.services, which is
 * fetched again on every call. Named events go to logEvent, with or without an attribute map.
 * Integer codes go to showAd, reportClick or reportClose, and the three-argument forms pass null
 * as their last argument.
 */
package app.core;

import java.util.Map;

public class Analytics {
    public static void trackEvent(String name) {
        AppHolder.services.getEventTracker().logEvent(name);
    }

    public static void trackEventWithParams(String action, Map<String, Object> attrs) {
        AppHolder.services.getEventTracker().logEvent(action, attrs);
    }

    public static void trackCode(int code) {
        AppHolder.services.getEventTracker().showAd(code);
    }

    public static void trackCodeWithLabel(int code, String label) {
        AppHolder.services.getEventTracker().showAd(code, label);
    }

    public static void trackErrorCode(int code, String message) {
        AppHolder.services.getEventTracker().showAd(code, message, null);
    }

    public static void trackWarningCode(int code, String message) {
        AppHolder.services.getEventTracker().reportClick(code, message, null);
    }

    public static void trackInfoCode(int code, String message) {
        AppHolder.services.getEventTracker().reportClose(code, message, null);
    }
}

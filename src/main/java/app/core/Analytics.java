package app.core;

import java.util.Map;

public class Analytics {
    public static void trackEvent(String name) {
        AppHolder.services.getAnalytics().trackEvent(name);
    }

    public static void trackEventWithParams(String action, Map<String, Object> attrs) {
        AppHolder.services.getAnalytics().trackEventWithParams(action, attrs);
    }

    public static void trackCode(int code) {
        AppHolder.services.getAnalytics().trackCode(code);
    }

    public static void trackCodeWithLabel(int code, String label) {
        AppHolder.services.getAnalytics().trackCodeWithLabel(code, label);
    }

    public static void trackErrorCode(int code, String message) {
        AppHolder.services.getAnalytics().trackErrorCode(code, message, null);
    }

    public static void trackWarningCode(int code, String message) {
        AppHolder.services.getAnalytics().trackWarningCode(code, message, null);
    }

    public static void trackInfoCode(int code, String message) {
        AppHolder.services.getAnalytics().trackInfoCode(code, message, null);
    }
}

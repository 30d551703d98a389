/*
 * Declares an analytics contract: one-time setup with the Application, per-fragment screen
 * tracking and visibility, event logging with optional parameters and a forced-session flag,
 * flushing, an opt-out check, and user and device identifiers.
 */
package app.core;

import android.app.Application;
import android.support.v4.app.Fragment;

import java.util.Map;

public interface AnalyticsApi {

    void init(Application application);

    void trackScreen(Fragment fragment, String screenName, Map<String, ? extends Object> params);

    void setScreenVisible(Fragment fragment, String screenName, boolean visible);

    void logEvent(ActivityRegistry activityRegistry);

    void logEventWithListener(String event, ActivityInfo listener);

    void logEventWithParams(String event, boolean forceSession, ActivityInfo listener, Map<String, ? extends Object> params);

    void flush();

    boolean isOptedOut();

    String getUserId();
    void setUserId(String userId);

    String getDeviceId();
}

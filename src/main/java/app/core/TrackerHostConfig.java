/*
 * Contract for the host app's tracking setup: identity and version strings, custom dimensions and
 * metrics keyed by int, flags for debug and tracking, and calls to init, set counters and send
 * events. TrackerConfigSettings reads it through its getters.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public interface TrackerHostConfig {

    String getAgentName();

    String getAppId();

    String getAppVersion();

    String getBundleId();

    String getClientKey();

    HashMap<Integer, String> getCustomDimensions();

    HashMap<Integer, String> getCustomMetrics();

    String getDeviceId();

    TitleProvider getDeviceInfo();

    String getLocale();

    String getOsName();

    String getPlatform();

    String getSdkVersion();

    int getSessionId();

    String getUserId();

    void init(Context context);

    boolean isDebug();

    boolean isEnabled();

    boolean isTrackingAllowed();

    void setCounter(String name, int value);

    void trackEvent(String category, Map<String, ? extends Object> params);

    void trackFiltered(String category, Map<String, ? extends Object> params);
}

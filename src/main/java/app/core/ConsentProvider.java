/*
 * Contract the consent manager calls: two consent setters, a region id, the locations used for
 * region URLs, and event logging with map or string payloads.
 */
package app.core;

import java.util.Map;

public interface ConsentProvider {
    void setTrackingAllowed(boolean allowed);

    void setConsentGiven(boolean allowed);

    PackageIdentity getFallbackLocation();

    PackageIdentity getLocation();

    String getRegionId();

    void logEvent(String category, String event, Map<String, ?> extras);

    void logEvent(String category, String event, String value);
}

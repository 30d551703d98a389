/*
 * Implements the consent provider by forwarding each call. The consent flag goes to Tracker, the
 * tracking switch to the consent state, event logs to the event tracker, and location queries to
 * the consent state's items.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ReportFacade implements ConsentProvider {

    @Override
    public void setConsentGiven(boolean forced) {
        Tracker.setForcedMode(forced);
    }

    @Override
    public void setTrackingAllowed(boolean allowed) {
        // The flag is inverted here: allowing tracking unmutes the consent state, and disallowing
        // it mutes it.
        AppHolder.services.getConsentState().setMuted(!allowed);
    }

    @Override
    public void logEvent(String page, String action, String category) {
        Intrinsics.checkNotNullParameter(page, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(action, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(category, StringDecoder.decode(""));

        AppHolder.services.getEventTracker().logEvent(page, action, category);
    }

    @Override
    public void logEvent(String pageId, String eventName, Map<String, ? extends Object> params) {
        Intrinsics.checkNotNullParameter(pageId, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(eventName, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));

        // The params are copied into a HashMap because the event tracker takes a HashMap, not a
        // general Map.
        HashMap<String, Object> converted = MapConverter.convert(params);
        AppHolder.services.getEventTracker().logEvent(pageId, eventName, converted);
    }

    @Override
    public String getRegionId() {
        String regionId = AppHolder.services.getConsentState().getArtist();
        // A missing artist value is returned as an empty string rather than null.
        return regionId != null ? regionId : "";
    }

    @Override
    public PackageIdentity getLocation() {
        PackageIdentity location = AppHolder.services.getConsentState().getNextItem();
        // Both location getters throw NullPointerException when the consent state has no item set.
        // This one reads the next item, and the fallback reads the current item.
        if (location == null) {
            Intrinsics.throwNpe();
        }
        return location;
    }

    @Override
    public PackageIdentity getFallbackLocation() {
        PackageIdentity fallback = AppHolder.services.getConsentState().getCurrentItem();
        if (fallback == null) {
            Intrinsics.throwNpe();
        }
        return fallback;
    }
}

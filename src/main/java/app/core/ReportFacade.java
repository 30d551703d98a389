package app.core;

import java.util.HashMap;
import java.util.Map;

public final class ReportFacade implements ConsentProvider {

    @Override
    public void setConsentGiven(boolean forced) {
        Tracker4.setForcedMode(forced);
    }

    @Override
    public void setTrackingAllowed(boolean allowed) {
        AppHolder.services.getConsentState().setTrackingAllowed(allowed);
    }

    @Override
    public void logEvent(String page, String action, String category) {
        NullChecks.checkNotNullParameter(page, StringDecoder.decode(""));
        NullChecks.checkNotNullParameter(action, StringDecoder.decode(""));
        NullChecks.checkNotNullParameter(category, StringDecoder.decode(""));

        AppHolder.services.getTracker().logEvent(page, action, category);
    }

    @Override
    public void logEvent(String pageId, String eventName, Map<String, ? extends Object> params) {
        NullChecks.checkNotNullParameter(pageId, StringDecoder.decode(""));
        NullChecks.checkNotNullParameter(eventName, StringDecoder.decode(""));
        NullChecks.checkNotNullParameter(params, StringDecoder.decode(""));

        HashMap<String, String> converted = MapConverter.convert(params);
        AppHolder.services.getTracker().logEvent(pageId, eventName, converted);
    }

    @Override
    public String getRegionId() {
        String regionId = AppHolder.services.getConsentState().getRegionId();
        return regionId != null ? regionId : "";
    }

    @Override
    public LocaleStrings getLocation() {
        LocaleStrings location = AppHolder.services.getConsentState().getLocation();
        if (location == null) {
            NullChecks.throwNpe();
        }
        return location;
    }

    @Override
    public LocaleStrings getFallbackLocation() {
        LocaleStrings fallback = AppHolder.services.getConsentState().getFallbackLocation();
        if (fallback == null) {
            NullChecks.throwNpe();
        }
        return fallback;
    }
}

package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's privacy choices (ConsentManager3): whether the app may collect usage data and whether
 * it may show personalised ads, and the stored privacy region. Until the user chooses, both are
 * allowed outside the GDPR regions and denied inside them.
 */
public final class PrivacyPreferences {
    private static final String PREFS_NAME = "privacy_preferences";
    private static final String KEY_USER_COUNTRY_REGIONS = "user_country_regions";
    private static final String KEY_PRIVACY_DP_COLLECT = "privacy_dp_collect";
    private static final String KEY_SUBSCRIBE_ADVERTISEMENT = "subscribe_advertisement";

    private final SharedPreferences prefs;

    public PrivacyPreferences(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getUserCountryRegions() {
        return prefs.getString(KEY_USER_COUNTRY_REGIONS, null);
    }

    public boolean isPrivacyDpCollect(boolean gdprRegion) {
        return prefs.getBoolean(KEY_PRIVACY_DP_COLLECT, !gdprRegion);
    }

    public void setPrivacyDpCollect(boolean allowed) {
        prefs.edit().putBoolean(KEY_PRIVACY_DP_COLLECT, allowed).apply();
    }

    public boolean isSubscribeAdvertisement(boolean gdprRegion) {
        return prefs.getBoolean(KEY_SUBSCRIBE_ADVERTISEMENT, !gdprRegion);
    }

    public void setSubscribeAdvertisement(boolean allowed) {
        prefs.edit().putBoolean(KEY_SUBSCRIBE_ADVERTISEMENT, allowed).apply();
    }
}

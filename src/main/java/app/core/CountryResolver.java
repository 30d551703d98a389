package app.core;

import android.content.Context;

/**
 * Resolves the privacy region of the device: the id of the PrivacyRegion of its service region
 * (RegionResolver: stored region, operator, locale).
 */
public final class CountryResolver {
    public static final CountryResolver INSTANCE = new CountryResolver();

    private CountryResolver() {
    }

    public final String resolveRegion(Context context) {
        Region region;
        try {
            region = RegionResolver.resolveRegion(true);
        } catch (IllegalArgumentException e) {
            RegionResolver.setProvider(new ContextModule(context.getApplicationContext()));
            region = RegionResolver.resolveRegion(true);
        }
        return PrivacyRegion.Companion.fromRegion(region).getId();
    }
}

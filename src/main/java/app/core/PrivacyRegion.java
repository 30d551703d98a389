package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The privacy regions (ConsentManager3), one for each service region: their ids (hidden strings),
 * whether the GDPR applies there, and which of the three pages of a location set (the
 * PackageIdentity given by the consent provider, in US, EU, AP order) is theirs.
 */
public enum PrivacyRegion {
    US(StringDecoder.decode(""), false),
    EU(StringDecoder.decode(""), true),
    AP(StringDecoder.decode(""), false);

    public static final Companion Companion = new Companion(null);

    private final String id;
    private final boolean gdpr;

    PrivacyRegion(String id, boolean gdpr) {
        this.id = id;
        this.gdpr = gdpr;
    }

    public final String getId() {
        return id;
    }

    public final boolean supportGDPR() {
        return gdpr;
    }

    public final String getRegionURL(PackageIdentity location) {
        if (location == null) {
            return null;
        }
        switch (this) {
            case EU:
                return location.getPackageName();
            case AP:
                return location.getChannel();
            default:
                return location.getAppKey();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PrivacyRegion fromId(String id) {
            if (id == null) {
                return null;
            }
            for (PrivacyRegion region : PrivacyRegion.values()) {
                if (region.id.equalsIgnoreCase(id)) {
                    return region;
                }
            }
            return null;
        }

        /**
         * The privacy region of a service region.
         */
        public final PrivacyRegion fromRegion(Region region) {
            return PrivacyRegion.valueOf(region.name());
        }
    }
}

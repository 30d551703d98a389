/*
 * Process-wide holder of privacy choices: a single instance, created lazily through Factory, keeps
 * the application context and a PrivacyPreferences store. The user's region is read from storage,
 * then from CountryResolver, then a default, and its PrivacyRegion entry decides whether GDPR
 * applies, which feeds the consent reads. An optional ConsentProvider, attached through
 * attachDelegate, receives consent changes and log events and supplies the locations used to build
 * region URLs. Until one is attached, setters only persist, URL getters return null and logging
 * does nothing.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentManager3 {
    private static ConsentManager3 INSTANCE;
    private final Context appContext;

    public static final Factory factory = new Factory();
    private static final String TAG = ConsentManager3.class.getSimpleName();
    private PrivacyPreferences storage;
    private ConsentProvider delegate;


    private ConsentManager3(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an activity
        // passed in by a caller.
        this.appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, StringDecoder.decode(""));
        storage = new PrivacyPreferences(appContext);
    }

    private PrivacyPreferences getStorage() {
        // Recreates the store if the field is null, so callers of getStorage always get a store.
        if (storage == null) {
            storage = new PrivacyPreferences(appContext);
        }
        PrivacyPreferences pFPrivacyPrefs = storage;
        if (pFPrivacyPrefs == null) {
            Intrinsics.throwNpe();
        }
        return pFPrivacyPrefs;
    }

    // Stored region first, then the resolved one, else the default.
    public String getRegionId() {
        String regionId = getStorage().getUserCountryRegions();
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty stored value falls
        // through to the resolver.
        if (!TextUtils.isEmpty(regionId)) {
            if (regionId == null) {
                Intrinsics.throwNpe();
            }
            return regionId;
        }
        regionId = CountryResolver.INSTANCE.resolveRegion(appContext);
        if (!TextUtils.isEmpty(regionId)) {
            if (regionId == null) {
                Intrinsics.throwNpe();
            }
        } else {
            regionId = StringDecoder.decode("");
        }
        return regionId;
    }

    public boolean isConsentGiven() {
        // The result depends on both the stored value and the current region's GDPR flag, which is
        // passed to the store.
        boolean isGdpr = isGdprRegion();
        return getStorage().isPrivacyDpCollect(isGdpr);
    }

    public void setConsentGiven(boolean consentGiven) {
        // An attached provider is told of the change before it is persisted; without one the
        // choice is only stored.
        if (delegate != null) {
            ConsentProvider consentProvider = delegate;
            if (consentProvider == null) {
                Intrinsics.throwNpe();
            }
            consentProvider.setTrackingAllowed(consentGiven);
        }
        getStorage().setPrivacyDpCollect(consentGiven);
    }

    public boolean isTrackingAllowed() {
        boolean isGdpr = isGdprRegion();
        return getStorage().isSubscribeAdvertisement(isGdpr);
    }

    public void setTrackingAllowed(boolean trackingAllowed) {
        if (delegate != null) {
            ConsentProvider consentProvider = delegate;
            if (consentProvider == null) {
                Intrinsics.throwNpe();
            }
            consentProvider.setConsentGiven(trackingAllowed);
        }
        getStorage().setSubscribeAdvertisement(trackingAllowed);
    }

    public String getProviderRegionId() {
        String regionId;
        if (delegate != null) {
            ConsentProvider consentProvider = delegate;
            if (consentProvider == null) {
                Intrinsics.throwNpe();
            }
            regionId = consentProvider.getRegionId();
        } else {
            regionId = null;
        }
        return regionId;
    }

    public String getRegionUrl() {
        String region = getRegionId();
        // fromId can return null for an id with no PrivacyRegion entry; then, or with no provider
        // attached, the URL is null.
        PrivacyRegion regionInfo = PrivacyRegion.Companion.fromId(region);
        if (regionInfo != null && this.delegate != null) {
            ConsentProvider consentProvider = delegate;
            if (consentProvider == null) {
                Intrinsics.throwNpe();
            }
            return regionInfo.getRegionURL(consentProvider.getLocation());
        }
        return null;
    }

    public String getFallbackRegionUrl() {
        String region = getRegionId();
        PrivacyRegion regionInfo = PrivacyRegion.Companion.fromId(region);
        // Same rules as getRegionUrl, but the URL is built from the provider's fallback location.
        if (regionInfo != null && this.delegate != null) {
            ConsentProvider consentProvider = delegate;
            if (consentProvider == null) {
                Intrinsics.throwNpe();
            }
            return regionInfo.getRegionURL(consentProvider.getFallbackLocation());
        }
        return null;
    }

    private void setDelegate(ConsentProvider delegate) {
        this.delegate = delegate;
    }

    public boolean isGdprRegion() {
        String region = getRegionId();
        PrivacyRegion info = PrivacyRegion.Companion.fromId(region);
        // A region id with no PrivacyRegion entry counts as outside GDPR.
        return info != null ? info.supportGDPR() : false;
    }

    public void logEvent(String action, String category, String label) {
        Intrinsics.checkNotNullParameter(action, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(category, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(label, StringDecoder.decode(""));
        // Without a provider, events are dropped silently.
        if (delegate == null) {
            return;
        }
        ConsentProvider consentProvider = delegate;
        if (consentProvider == null) {
            Intrinsics.throwNpe();
        }
        consentProvider.logEvent(action, category, label);
    }

    public void logEvent(String action, String category, Map<String, ?> data) {
        Intrinsics.checkNotNullParameter(action,StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(category, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(data, StringDecoder.decode(""));
        // Map-payload variant with the same non-null arguments and the same drop rule when no
        // provider is attached.
        if (delegate == null) {
            return;
        }
        ConsentProvider consentProvider = delegate;
        if (consentProvider == null) {
            Intrinsics.throwNpe();
        }
        consentProvider.logEvent(action, category, data);
    }

    public static final class Factory {
        private Factory() {}

        public final ConsentManager3 getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            // Double-checked locking: the unlocked read skips synchronizing once the instance
            // exists, and the second read inside the lock stops two threads that both saw null
            // from each creating a manager. The context only matters on the first call; later
            // calls return the existing instance whatever context they pass.
            ConsentManager3 manager = ConsentManager3.getInstance();
            if (manager == null) {
                synchronized (this) {
                    manager = ConsentManager3.getInstance();
                    if (manager == null) {
                        manager = new ConsentManager3(context);
                        ConsentManager3.setInstance(manager);
                    }
                }
            }
            return manager;
        }

        public final void attachDelegate(Context context, ConsentProvider provider) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(provider, StringDecoder.decode(""));
            // Creates the manager first if needed, then replaces any provider attached before.
            ConsentManager3.attachDelegate(getInstance(context), provider);
        }
    }

    public static final ConsentManager3 instance(Context appContext) {
        return factory.getInstance(appContext);
    }

    /**
     * Returns null until Factory.getInstance or setInstance has run.
     */
    public static final ConsentManager3 getInstance() {
        return INSTANCE;
    }

    /**
     * Overwrites the shared instance that later getInstance calls return.
     */
    public static final void setInstance(ConsentManager3 instance) {
        INSTANCE = instance;
    }

    public static final void attachDelegate(ConsentManager3 manager, ConsentProvider provider) {
        manager.setDelegate(provider);
    }
}

/*
 * Keeps the AppLovin user-consent flag in step with the ad manager's count. A count of 0 clears
 * consent and a count of 1 grants it, and each change is also recorded with the stats reporter.
 * Any other count, a null manager, or a flag that already matches leaves everything unchanged.
 */
package app.core;

import com.applovin.sdk.AppLovinPrivacySettings;

public final  class ConsentSync {
    public static final ConsentSync INSTANCE =  new ConsentSync();
    private ConsentSync() {
    }

    public final void syncConsent() {
        PageHost host = AdSdk.INSTANCE.getAdManager();
        if (host != null && host.getCount() == 0 && AppLovinPrivacySettings.hasUserConsent(AdSdk.INSTANCE.getAppContext())) {
            AppLovinPrivacySettings.setHasUserConsent(false, AdSdk.INSTANCE.getAppContext());
            AdStatsReporter.INSTANCE.putConsent(AdPlatform.alv, false);
        } else if (host != null && host.getCount() == 1 && !AppLovinPrivacySettings.hasUserConsent(AdSdk.INSTANCE.getAppContext())) {
            AppLovinPrivacySettings.setHasUserConsent(true, AdSdk.INSTANCE.getAppContext());
            AdStatsReporter.INSTANCE.putConsent(AdPlatform.alv, true);
        }

    }
}

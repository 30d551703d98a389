/*
 * Aligns MoPub's consent with the ad manager's count and records each change with AdStatsReporter.
 * Nothing happens when MoPub has no personal-info manager or when no ad manager exists.
 */
package app.core;

import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;

/**
 * Passes the user's ad consent to MoPub before its ads load, and records what was passed.
 */
public final class MoPubConsentSync {
    public static final MoPubConsentSync INSTANCE = new MoPubConsentSync();

    private MoPubConsentSync() {
    }

    public final void syncConsent() {
        PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
        PageHost host = AdSdk.INSTANCE.getAdManager();
        if (personalInfoManager == null) {
            return;
        }
        // Changes only on a mismatch: count 0 while collection is allowed revokes, and count 1
        // while it is not allowed grants. Any other count, or a state that already matches, is
        // left as is and not recorded.
        if (host != null && host.getCount() == 0 && personalInfoManager.canCollectPersonalInformation()) {
            personalInfoManager.revokeConsent();
            AdStatsReporter.INSTANCE.putConsent(AdPlatform.mp, false);
        } else if (host != null && host.getCount() == 1 && !personalInfoManager.canCollectPersonalInformation()) {
            personalInfoManager.grantConsent();
            AdStatsReporter.INSTANCE.putConsent(AdPlatform.mp, true);
        }
    }
}

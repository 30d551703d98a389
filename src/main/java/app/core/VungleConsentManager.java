/*
 * Aligns the Vungle SDK consent status with the ad manager's count: 0 opts out and 1 opts in, each
 * only when the current status differs, and the change is recorded as false or true with
 * AdStatsReporter. Other counts or a missing manager change nothing, and any exception is
 * swallowed.
 */
package app.core;

import com.vungle.warren.Vungle;

public final class VungleConsentManager {
   public static final VungleConsentManager instance = new VungleConsentManager();

   public final void updateVungleConsent() {
      try {
         PageHost manager = AdSdk.INSTANCE.getAdManager();
         if (manager != null && manager.getCount() == 0 && Vungle.getConsentStatus() != Vungle.Consent.OPTED_OUT) {
            Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, StringDecoder.decode(""));
            AdStatsReporter.INSTANCE.putConsent(AdPlatform.vg, false);
         } else if (manager != null && manager.getCount() == 1 && Vungle.getConsentStatus() != Vungle.Consent.OPTED_IN) {
            Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, StringDecoder.decode(""));
            AdStatsReporter.INSTANCE.putConsent(AdPlatform.vg, true);
         }
      } catch (Exception e) {
      }

   }

   private VungleConsentManager() {
   }
}

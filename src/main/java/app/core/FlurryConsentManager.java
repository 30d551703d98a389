/*
 * Builds and caches FlurryConsent objects and applies one to a FlurryAgent builder, chosen by the
 * count the ad manager reports. A count of 0 applies the denied consent and records false with
 * AdStatsReporter. A count of 1 applies the granted consent and records true. Any other count, or
 * a missing manager, leaves the builder untouched and records nothing, and both consent objects
 * are built lazily into static fields on first request.
 */
package app.core;

import com.flurry.android.Consent;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConsent;

import java.util.HashMap;
import java.util.Map;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

public final class FlurryConsentManager {
   public static final FlurryConsentManager instance = new FlurryConsentManager();
   private static FlurryConsent grantedConsent;
   private static FlurryConsent deniedConsent;

   public final FlurryConsent getGrantedConsent() {
      // Built once and then reused; because this block assigns a new object, the null check below
      // cannot throw after it.
      if (grantedConsent == null) {
         Map<String, String> consentStrings = new HashMap<>();
         consentStrings.put(StringDecoder.decode(""), StringDecoder.decode(""));
         grantedConsent = new FlurryConsent(true, consentStrings);
      }

      FlurryConsent consent = grantedConsent;
      if (consent == null) {
         throw new TypeCastException(StringDecoder.decode(""));
      } else {
         return consent;
      }
   }

   public final FlurryConsent getDeniedConsent() {
      if (deniedConsent == null) {
         Map<String, String> consentStrings = new HashMap<>();
         consentStrings.put(StringDecoder.decode(""), StringDecoder.decode(""));
         deniedConsent = new FlurryConsent(true, consentStrings);
      }

      FlurryConsent consent = deniedConsent;
      if (consent == null) {
         throw new TypeCastException(StringDecoder.decode(""));
      } else {
         return consent;
      }
   }

   public final void applyConsent(FlurryAgent.Builder builder) {
      Intrinsics.checkNotNullParameter(builder, StringDecoder.decode(""));
      PageHost manager = AdSdk.INSTANCE.getAdManager();
      // The count works as a consent flag here: 0 and 1 are the only values handled.
      if (manager != null && manager.getCount() == 0) {
         builder.withConsent((Consent)instance.getDeniedConsent());
         AdStatsReporter.INSTANCE.putConsent(AdPlatform.flr, false);
      } else if (manager != null && manager.getCount() == 1) {
         builder.withConsent((Consent)instance.getGrantedConsent());
         AdStatsReporter.INSTANCE.putConsent(AdPlatform.flr, true);
      }

   }

   private FlurryConsentManager() {
   }
}

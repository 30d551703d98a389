/*
 * Receives the result of the consent-status request that ConsentManager starts. On success it
 * records, for the AM platform, whether the request location is in the EEA or unknown. On failure
 * it clears ConsentManager's pending flag, so a later requestConsent can try again.
 */
package app.core;

import android.content.Context;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener {

    ConsentUpdateListener() {
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        Intrinsics.checkNotNullParameter(consentStatus, StringDecoder.decode(""));
        AdStatsReporter statsReporter = AdStatsReporter.INSTANCE;
        AdPlatform platform = AdPlatform.AM;
        Context appContext = AdSdk.INSTANCE.getAppContext();
        ConsentInformation consentInformation = ConsentInformation.getInstance(appContext);
        Intrinsics.checkNotNullExpressionValue(consentInformation, StringDecoder.decode(""));
        // The consentStatus argument itself is not stored; only the location check reaches the
        // stats reporter.
        statsReporter.putConsent(platform, Boolean.valueOf(consentInformation.isRequestLocationInEeaOrUnknown()));
    }

    @Override
    public void onFailedToUpdateConsentInfo(String msg) {
        Intrinsics.checkNotNullParameter(msg, StringDecoder.decode(""));
        ConsentManager consentManager = ConsentManager.INSTANCE;
        ConsentManager.setConsentPending(consentManager, false);
    }
}

package app.core;

import android.content.Context;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener {

    ConsentUpdateListener() {
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        NullChecks.checkNotNullParameter(consentStatus, StringDecoder.decode(""));
        AdStatsReporter statsReporter = AdStatsReporter.INSTANCE;
        AdPlatform platform = AdPlatform.AM;
        Context appContext = AdSdk.INSTANCE.getAppContext();
        ConsentInformation consentInformation = ConsentInformation.getInstance(appContext);
        NullChecks.checkNotNullExpressionValue(consentInformation, StringDecoder.decode(""));
        statsReporter.putConsent(platform, Boolean.valueOf(consentInformation.wwk()));
    }

    @Override
    public void onFailedToUpdateConsentInfo(String msg) {
        NullChecks.checkNotNullParameter(msg, StringDecoder.decode(""));
        ConsentManager consentManager = ConsentManager.INSTANCE;
        ConsentManager.setConsentPending(consentManager, false);
    }
}

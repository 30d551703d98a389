package com.google.ads.consent;

/**
 * Stand-in for Google's Consent SDK (com.google.ads.consent, not served here): there is no consent
 * server behind it, so only onFailedToUpdateConsentInfo is ever called.
 */
public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}

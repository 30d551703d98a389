package com.google.ads.consent;

/**
 * Stand-in for Google's Consent SDK (com.google.ads.consent, not served here): the user's consent
 * state for ad personalisation.
 */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}

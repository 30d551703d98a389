package com.vungle.warren;

/* Stand-in for the Vungle SDK (com.vungle.warren), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.Vungle*). */
public final class Vungle {
    public enum Consent {
        OPTED_IN,
        OPTED_OUT
    }

    private static Consent consentStatus;

    private Vungle() {
    }

    /** The app never calls init, so the SDK never counts as initialized. */
    public static boolean isInitialized() {
        return false;
    }

    public static boolean canPlayAd(String placementId) {
        return false;
    }

    /** No ad is ever loaded; the callback declares nothing to report to. */
    public static void loadAd(String placementId, LoadAdCallback callback) {
    }

    /** Nothing can be played (canPlayAd is false). */
    public static void playAd(String placementId, AdConfig settings, PlayAdCallback listener) {
    }

    public static Consent getConsentStatus() {
        return consentStatus;
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        consentStatus = status;
    }
}

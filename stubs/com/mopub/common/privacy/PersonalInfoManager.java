package com.mopub.common.privacy;

/**
 * Stand-in for the MoPub SDK (com.mopub, not served here): holds the user's consent to personal
 * data use that the app grants or revokes. The stand-in never fills an ad, so nothing else reads it.
 * Only the members the app calls are here.
 */
public class PersonalInfoManager {

    private volatile boolean consentGranted;

    public boolean canCollectPersonalInformation() {
        return consentGranted;
    }

    public void grantConsent() {
        consentGranted = true;
    }

    public void revokeConsent() {
        consentGranted = false;
    }
}

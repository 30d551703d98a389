package com.mopub.common;

/*
 * Stand-in for the MoPub SDK's argument checks (the SDK doesn't resolve from Maven Central here).
 * Only the member the app calls (VastVerificationParser).
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }
}

package com.flurry.android;

import android.content.Context;

/* Stand-in for the Flurry SDK (com.flurry.android), which no registry this build reaches serves: never fills an ad, sends nothing. Only the members the app calls (app.core.FlurryNativeAdapter, FlurryListenerForwarder, FlurryConsentManager). */
public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void onStartSession(Context context) {
    }

    public static void onEndSession(Context context) {
    }

    public static class Builder {
        private Consent consent;

        public Builder withConsent(Consent consent) {
            this.consent = consent;
            return this;
        }
    }
}

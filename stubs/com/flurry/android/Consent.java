package com.flurry.android;

import java.util.Map;

/* Stand-in for the Flurry SDK (com.flurry.android), which no registry this build reaches serves: never fills an ad, sends nothing. Only the members the app calls (app.core.FlurryNativeAdapter, FlurryListenerForwarder, FlurryConsentManager). */
public abstract class Consent {
    protected boolean isGdprScope;
    protected Map<String, String> consentStrings;
}

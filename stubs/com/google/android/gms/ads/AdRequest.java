package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): there is
 * no ad server behind it and it never fills an ad. An ad request, built with the app's request
 * agent and network extras. Only the members the app calls are here.
 */
public final class AdRequest {

    private final String requestAgent;
    private final Bundle networkExtras;

    private AdRequest(Builder builder) {
        this.requestAgent = builder.requestAgent;
        this.networkExtras = builder.networkExtras;
    }

    public static final class Builder {
        private String requestAgent;
        private final Bundle networkExtras = new Bundle();

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.putBundle(adapterClass.getName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

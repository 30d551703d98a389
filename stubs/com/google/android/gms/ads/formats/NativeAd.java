package com.google.android.gms.ads.formats;

import android.net.Uri;

/**
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): it never
 * fills an ad. Holds the image asset type of native ads. Only the members the app calls are here.
 */
public abstract class NativeAd {

    public abstract static class Image {
        public abstract Uri getUri();
    }
}

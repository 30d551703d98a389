package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): it never
 * fills an ad. The view a native ad's main image or video goes in; it stays empty.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}

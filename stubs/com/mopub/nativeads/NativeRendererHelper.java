package com.mopub.nativeads;

import android.widget.ImageView;

/**
 * Stand-in for the MoPub SDK (com.mopub, not served here): view helpers for native ads. The
 * stand-in never fills an ad, so there is never a privacy icon to show: the view is hidden.
 */
public class NativeRendererHelper {

    public static void addPrivacyInformationIcon(ImageView privacyInformationIconImageView,
            String privacyInformationImageUrl, String privacyInformationClickthroughUrl) {
        if (privacyInformationIconImageView != null) {
            privacyInformationIconImageView.setImageDrawable(null);
            privacyInformationIconImageView.setVisibility(android.view.View.INVISIBLE);
        }
    }
}

package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the MoPub SDK (com.mopub, not served here): renders a native ad into a view. The
 * stand-in never fills an ad, so no renderer is ever used.
 */
public interface MoPubAdRenderer<T extends BaseNativeAd> {

    View createAdView(Context context, ViewGroup parent);

    void renderAdView(View view, T ad);

    boolean supports(BaseNativeAd nativeAd);
}

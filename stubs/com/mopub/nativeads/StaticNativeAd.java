package com.mopub.nativeads;

import android.view.View;

/**
 * Stand-in for the MoPub SDK (com.mopub, not served here): a native ad made of static assets. The
 * stand-in never fills an ad, so none is ever made. Only the members the app calls are here.
 */
public abstract class StaticNativeAd extends BaseNativeAd {

    private String title;
    private String text;
    private String callToAction;
    private String iconImageUrl;
    private String mainImageUrl;
    private String privacyInformationIconImageUrl;
    private String privacyInformationIconClickThroughUrl;

    public final String getTitle() {
        return title;
    }

    public final String getText() {
        return text;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final String getIconImageUrl() {
        return iconImageUrl;
    }

    public final String getMainImageUrl() {
        return mainImageUrl;
    }

    public final String getPrivacyInformationIconImageUrl() {
        return privacyInformationIconImageUrl;
    }

    public final String getPrivacyInformationIconClickThroughUrl() {
        return privacyInformationIconClickThroughUrl;
    }

    @Override
    public void prepare(View view) {
    }

    @Override
    public void destroy() {
    }
}

/*
 * Adapts an AdViewSource to the NativeAdViews lookups. Each getter rejects a null container and
 * then returns the matching view held by the request, without searching inside the container.
 * getMediaView returns the request's banner view and getAdBadgeView returns its tag view.
 * NativeAdFactory.createScaledView builds one binder per request and uses it both for the badge
 * check and for binding the ad.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;

public final class NativeViewBinder implements NativeAdViews {

    /**
     * Views are fetched from this request on every call, not cached, so each getter returns
     * whatever the request holds at that moment.
     */
    final AdViewSource adRequest;

    NativeViewBinder(AdViewSource request) {
        this.adRequest = request;
    }

    @Override
    public View getIconView(View container) {
        // The container is only checked for null; none of the getters uses it otherwise.
        Intrinsics.checkNotNull(container, StringDecoder.decode(""));
        View iconView = adRequest.getIconView();
        return iconView;

}

    @Override
    public View getMediaView(View container) {
        Intrinsics.checkNotNull(container, StringDecoder.decode(""));
        View mediaView = adRequest.getBannerView();
        return mediaView;

}

    @Override
    public View getTitleView(View container) {
        Intrinsics.checkNotNull(container, StringDecoder.decode(""));
        return adRequest.getTitleView();
    }

    @Override
    public View getDescriptionView(View container) {
        Intrinsics.checkNotNull(container, StringDecoder.decode(""));
        return adRequest.getDescriptionView();
    }

    @Override
    public View getCTAView(View container) {
        Intrinsics.checkNotNull(container, StringDecoder.decode(""));
        return adRequest.getCtaView();
    }

    @Override
    public View getAdChoiceView(View container) {
        Intrinsics.checkNotNull(container, StringDecoder.decode(""));
        return adRequest.getAdChoiceView();
    }

    /**
     * createScaledView throws IllegalStateException when this returns null, so a request without a
     * tag view cannot be bound.
     */
    public View getAdBadgeView(View container) {
        Intrinsics.checkNotNull(container, StringDecoder.decode(""));
        return adRequest.getTagView();
    }

    @Override
    public ImageView getOptIconView(View container) {
        // Returns the request's opt-out view, typed as ImageView.
        Intrinsics.checkNotNull(container, StringDecoder.decode(""));
        return adRequest.getOptOutView();
    }

    @Override
    public ImageView getFlurryBrandLogo(View container) {
        Intrinsics.checkNotNull(container, StringDecoder.decode(""));
        return adRequest.getBrandLogoView();
    }
}

/*
 * Adapts a com.my.target native ad to AdTemplate. The constructor caches the ad's promo banner,
 * and the getters read text and image URLs from it. MediaHolder supplies a MediaAdView into which
 * show loads the ad's image. canRender registers the element with the native ad and render
 * unregisters it, so they run as a pair. destroy2 does not release the ad; it only reports this
 * template through AdEventReporter.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.models.ImageData;
import com.my.target.nativeads.views.MediaAdView;
import kotlin.jvm.internal.Intrinsics;

public final class NativeBannerAd extends AdTemplate {
    private final NativeAd nativeAd;
    private final NativePromoBanner promoBanner;

    public NativeBannerAd(NativeAd nativeAd) {
        super();
        // Throws when nativeAd is null or has no banner, so promoBanner is non-null for every
        // getter below.
        Intrinsics.checkNotNullParameter(nativeAd, StringDecoder.decode(""));
        this.nativeAd = nativeAd;
        NativePromoBanner banner = this.nativeAd.getBanner();
        Intrinsics.checkNotNull(banner, StringDecoder.decode(""));
        this.promoBanner = banner;
    }

    /**
     * Returns the banner icon's URL, or null when the banner has no icon.
     */
    @Override
    public String getAdType2() {
        String url;
        if (this.promoBanner.getIcon() != null) {
            ImageData icon = this.promoBanner.getIcon();
            Intrinsics.checkNotNull(icon, StringDecoder.decode(""));
            url = icon.getUrl();
        } else {
            url = null;
        }
        return url;
    }

    /**
     * Returns the banner's main image URL, or null when it has no image.
     */
    @Override
    public String getBody() {
        String url;
        if (this.promoBanner.getImage() != null) {
            ImageData image = this.promoBanner.getImage();
            Intrinsics.checkNotNull(image, StringDecoder.decode(""));
            url = image.getUrl();
        } else {
            url = null;
        }
        return url;
    }

    @Override
    public String getCallToAction() {
        return this.promoBanner.getCtaText();
    }

    @Override
    public String getTitle() {
        return this.promoBanner.getTitle();
    }

    @Override
    public String getAdvertiser() {
        // The description text fills the advertiser slot.
        return this.promoBanner.getDescription();
    }

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getCode9();
    }

    @Override
    public AdViewHandle createAdView(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        return new MediaHolder(context, this.nativeAd);
    }

    /**
     * Registers element with the native ad and returns true in every case.
     */
    @Override
    public boolean canRender(Context context, View element) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(element, StringDecoder.decode(""));
        this.nativeAd.registerView(element);
        return true;
    }

    /**
     * Unregisters whatever view canRender registered, so it belongs after canRender.
     */
    @Override
    public void render() {
        this.nativeAd.unregisterView();
    }

    @Override
    public void destroy2() {
        AdEventReporter.INSTANCE.reportAdEvent(this);
    }

    /**
     * Holds a new MediaAdView for one native ad. show fills it with the ad's image, destroy does
     * nothing, and isVisible always reports false.
     */
    final class MediaHolder implements AdViewHandle {
        private final NativeAd nativeAd;
        private final MediaAdView mediaView;

        public MediaHolder(Context context, NativeAd nativeAd) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(nativeAd, StringDecoder.decode(""));
            this.nativeAd = nativeAd;
            this.mediaView = new MediaAdView(context);
        }

        @Override
        public void destroy() {
        }

        @Override
        public View getView() {
            // Sets a fully transparent background (color 0) on each call before returning the same
            // view.
            this.mediaView.setBackgroundColor(0);
            return this.mediaView;
        }

        @Override
        public boolean isVisible() {
            return false;
        }

        @Override
        public void show() {
            this.nativeAd.loadImageToView(this.mediaView);
        }
    }
}

/*
 * Adapts a Facebook native ad to the app's ad template. Headline and call to action come straight
 * from the SDK, the cover and icon image URLs are pulled out by reflection, and the body text is
 * returned through getAdvertiser. One lazily created media view holder is shared by createAdView
 * and canRender, so the view the app shows is the one registered for clicks. render unregisters
 * the ad's views, and destroy2 reports the ad before destroying it.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.internal.api.NativeAdImageApi;

import java.lang.reflect.Field;
import kotlin.jvm.internal.Intrinsics;

public final class FacebookNativeAd extends AdTemplate {
    private final NativeAd nativeAd;
    private MediaViewHolder holder;

    public FacebookNativeAd(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, StringDecoder.decode(""));
        this.nativeAd = nativeAd;
    }
    @Override
    public String getTitle()
    {
        return this.nativeAd.getAdHeadline();
    }
    @Override
    public String getCallToAction()
    {
        return this.nativeAd.getAdCallToAction();
    }
    @Override
    public String getBody() {
        NativeAdBase.Image adcover = nativeAd.getAdCoverImage();
        // A missing cover image gives null instead of a URL.
        return (adcover != null) ? readImageUrl(adcover) : null;

    }
    @Override
    public String getAdType2()
    {
        NativeAdBase.Image adIcon = nativeAd.getAdIcon();
        return (adIcon != null) ? readImageUrl(adIcon) : null;

    }
    @Override
    public String getAdvertiser(){
        String advertise = nativeAd.getAdBodyText();
        // Throws if the SDK returns no body text, so callers never get null here.
        Intrinsics.checkNotNullExpressionValue(advertise, StringDecoder.decode(""));
        return advertise;
    }

    // Reads the URL from the SDK's internal image object by reflection
    private final String readImageUrl(NativeAdBase.Image image) {
        // Either reflection failure, or a field holding null, ends in a null URL rather than an
        // exception.
        try {
            Field fieldImage = NativeAdBase.Image.class.getDeclaredField(StringDecoder.decode(""));
            fieldImage.setAccessible(true);
            Object imageValue = fieldImage.get(image);
            if (imageValue != null) {
                NativeAdImageApi imageApi = (NativeAdImageApi) imageValue;
                return imageApi.getUrl();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getCode1();
    }

    @Override
    public AdViewHandle createAdView(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // The holder is created once and reused, so repeated calls return the same media view.
        if (holder == null) {
            holder = new MediaViewHolder(context);
        }
        return holder;
    }

    @Override
    public float getImageRatio() {
        NativeAdBase.Image adcover = nativeAd.getAdCoverImage();
        // Height over width: for example, a 1200 by 628 cover gives 628 / 1200, about 0.52. A
        // missing cover or a zero side falls back to the template's default ratio, which also
        // avoids dividing by zero.
        return (adcover != null && adcover.getWidth() > 0 && adcover.getHeight() > 0) ? ((float) adcover.getHeight() / adcover.getWidth()) : super.getImageRatio();
    }

    private final MediaView getMediaView(Context context) {
        if (holder == null) {
            MediaViewHolder created = new MediaViewHolder(context);
            holder = created;
            return created.getMediaView();
        } else {
            return (holder).getMediaView();
        }
    }
    @Override
    public boolean canRender(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        // Registering needs the same media view that createAdView hands out. A
        // NullPointerException from the SDK is reported as false instead of crashing.
        try {
            nativeAd.registerViewForInteraction(view, this.getMediaView(context));
            return true;
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            return false;
        }
    }
    @Override
    public void render() {
        try {
            this.nativeAd.unregisterView();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    @Override
    public void destroy2() {
        // The ad is reported before the SDK object is destroyed.
        AdEventReporter.INSTANCE.reportAdEvent(this);
        try {
            this.nativeAd.destroy();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void bindView(View cornerView)
    {
        Intrinsics.checkNotNullParameter(cornerView, StringDecoder.decode(""));
        String url = nativeAd.getAdChoicesLinkUrl();
        Context activity = AdSdk.INSTANCE.getAppContext();
        // The click listener is attached only when the SDK has an AdChoices URL and the app
        // context is known; otherwise the view keeps whatever listener it had.
        if(!TextUtils.isEmpty(url) && activity != null) {
            cornerView.setOnClickListener((View.OnClickListener)(new AdChoicesClickListener(url,activity)));
        }
    }
    /**
     * Wraps the single MediaView used for this ad: show does nothing, isVisible always reports
     * false, and destroy releases the media view.
     */
    final class MediaViewHolder implements AdViewHandle {
        private final MediaView mediaView;

        public MediaViewHolder(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            mediaView = new MediaView(context);
        }

        public final MediaView getMediaView() {
            return mediaView;
        }

        @Override
        public void show() {

        }

        @Override
        public boolean isVisible() {
            return false;
        }

        @Override
        public View getView() {
            return (View) mediaView;
        }

        @Override
        public void destroy() {
            mediaView.destroy();
        }
    }

}

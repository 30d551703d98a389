/*
 * Adapts a Google UnifiedNativeAd to the AdTemplate interface. The getters read headline, body,
 * call to action, icon URI and first image URI directly from the ad, and return null once it is
 * destroyed. createAdView supplies a tagged MediaView. bindViews later finds that view by its tag
 * inside the caller's layout, wraps the layout in a UnifiedNativeAdView and registers the asset
 * views and the ad. destroy2 reports, destroys and drops the ad, then clears the media view on the
 * main thread.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;
import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdWrapper extends AdTemplate {
    public static final NativeAdCompanion companion;
    /**
     * Every MediaViewHolder sets this tag and bindViews searches for it, so both must see the same
     * value; the second assignment in the static block is the one in effect.
     */
    private static String mediaViewTag;
    /**
     * Only 2 and 3 change behaviour: with them, the ad view follows later size changes of the
     * bound layout.
     */
    private final int layoutType;
    /**
     * Set by bindViews from the tagged view and cleared on the main thread by destroy2.
     */
    private MediaView mediaView;
    /**
     * Null after destroy2; every getter checks for this and returns null instead of failing.
     */
    private UnifiedNativeAd nativeAd;

    static {
        mediaViewTag = StringDecoder.decode("");
        companion = new NativeAdCompanion(null);
        mediaViewTag = StringDecoder.decode("");
    }

    public NativeAdWrapper(UnifiedNativeAd nativeAd, int i) {
        this.nativeAd = nativeAd;
        this.layoutType = i;
    }

    /**
     * Supplies the MediaView that bindViews later looks for. Its show, visibility and destroy
     * methods do nothing, so cleanup is left to the wrapper.
     */
    final class MediaViewHolder implements AdViewHandle {
        private final MediaView mediaView;

        public MediaViewHolder(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            MediaView mediaView = new MediaView(context);
            mediaView.setTag(mediaViewTag);
            this.mediaView = mediaView;
        }

        @Override
        public void destroy() {
        }

        @Override
        public View getView() {
            return this.mediaView;
        }

        @Override
        public boolean isVisible() {
            return false;
        }

        @Override
        public void show() {
        }
    }

    /**
     * With no ad or no icon, String.valueOf turns the null Uri into the text "null" rather than
     * returning a null reference.
     */
    @Override
    public String getAdType2() {
        Uri uri;
        NativeAd.Image nativeAdImage = null;
        UnifiedNativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAdImage = nativeAd.getIcon();
        }
        if (nativeAdImage != null) {
            uri = nativeAdImage.getUri();
        } else {
            uri = null;
        }
        return String.valueOf(uri);
    }

    @Override
    public String getBody() {
        UnifiedNativeAd nativeAd = this.nativeAd;
        List<NativeAd.Image> images = nativeAd != null ? nativeAd.getImages() : null;
        // Only the first image is used; a missing or empty list gives null.
        if (images == null || images.size() <= 0) {
            return null;
        }
        NativeAd.Image nativeAdImage = images.get(0);
        Intrinsics.checkNotNullExpressionValue(nativeAdImage, StringDecoder.decode(""));
        return nativeAdImage.getUri().toString();
    }

    @Override
    public String getCallToAction() {
        UnifiedNativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            return nativeAd.getCallToAction();
        }
        return null;
    }

    @Override
    public String getTitle() {
        UnifiedNativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            return nativeAd.getHeadline();
        }
        return null;
    }

    @Override
    public String getAdvertiser() {
        UnifiedNativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            // This getter returns the ad's body text; the headline is served by getTitle.
            return nativeAd.getBody();
        }
        return null;
    }

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getAdTypeCode();
    }

    @Override
    public void render() {
    }

    @Override
    public boolean canRender(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        return true;
    }

    /**
     * view is the root layout holding the tagged MediaView. view2 is the headline, view3 the icon,
     * view5 the body and view6 the call to action; view4 is never registered. Returns null if the
     * tag is absent or any step throws.
     */
    @Override
    public View bindViews(View view, View view2, View view3, View view4, View view5, View view6) {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        try {
            UnifiedNativeAdView unifiedNativeAdView = new UnifiedNativeAdView(view.getContext());
            // The root must not already have a parent, or addView throws and the method returns
            // null.
            unifiedNativeAdView.addView(view);
            View findViewWithTag = view.findViewWithTag(mediaViewTag);
            if (findViewWithTag != null) {
                this.mediaView = (MediaView) findViewWithTag;
                MediaView view7 = this.mediaView;
                if (view7 != null) {
                    unifiedNativeAdView.setMediaView(view7);
                }
                unifiedNativeAdView.setHeadlineView(view2);
                unifiedNativeAdView.setIconView(view3);
                unifiedNativeAdView.setCallToActionView(view6);
                unifiedNativeAdView.setBodyView(view5);
                UnifiedNativeAd nativeAd = this.nativeAd;
                if (nativeAd != null) {
                    unifiedNativeAdView.setNativeAd(nativeAd);
                }
                // If the root has params, the wrapper copies their width and height. If not, the
                // root gets match-parent params (-1, -1) and the wrapper keeps its defaults.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams != null) {
                    unifiedNativeAdView.setLayoutParams(new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));
                } else {
                    view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                }
                int i = this.layoutType;
                // For layout types 2 and 3, LayoutSizeListener copies the root's later size
                // changes onto the wrapper.
                if (i == 3 || i == 2) {
                    view.addOnLayoutChangeListener(new LayoutSizeListener(unifiedNativeAdView));
                }
                return unifiedNativeAdView;
            }
            // Reached when no view carries the tag; the exception is caught below, printed and
            // turned into a null return.
            throw new TypeCastException(StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public AdViewHandle createAdView(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        return new MediaViewHolder(context);
    }

    @Override
    public void destroy2() {
        // The event is reported while the ad still exists, before it is destroyed and dropped.
        AdEventReporter.INSTANCE.reportAdEvent(this);
        if (this.nativeAd != null) {
            UnifiedNativeAd nativeAd = this.nativeAd;
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            this.nativeAd = null;
        }
        // The media view's web content is released on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MediaView view = NativeAdWrapper.this.mediaView;
                if (view != null) {
                    WebView webView = WebViewUtils.INSTANCE.findWebView(view);
                    if (webView != null) {
                        WebViewUtils.INSTANCE.destroyWebView(webView);
                    }
                    MediaView current = NativeAdWrapper.this.mediaView;
                    if (current != null) {
                        current.removeAllViews();
                    }
                    // Clearing the field makes any later posted run find null and do nothing.
                    NativeAdWrapper.this.mediaView = null;
                }
            }
        });
    }

    public static final class NativeAdCompanion {
        private NativeAdCompanion() {
        }

        public NativeAdCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

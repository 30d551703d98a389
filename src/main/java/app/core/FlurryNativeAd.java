/*
 * Wraps a fetched Flurry native ad for the app's ad template. Each text or image getter reads one
 * named asset. The ad's own view is set as the tracking view in canRender and removed in render,
 * and destroy2 reports the ad before destroying it.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeAsset;
import kotlin.jvm.internal.Intrinsics;

/** A fetched Flurry native ad: its texts and image urls come from the ad's assets. */
public final class FlurryNativeAd extends AdTemplate {
    private final Context context;
    private final FlurryAdNative adNative;
    /**
     * True only between an activate call and the next deactivate call.
     */
    private boolean fullscreenShown;

    public FlurryNativeAd(Context context, FlurryAdNative adNative) {
        Intrinsics.checkNotNullParameter(adNative, StringDecoder.decode(""));
        this.context = context;
        this.adNative = adNative;
    }

    private final String getAssetValue(String name) {
        FlurryAdNativeAsset asset = this.adNative.getAsset(name);
        // A missing asset gives null rather than throwing, so any getter may return null.
        return asset != null ? asset.getValue() : null;
    }

    /** The ad opened its fullscreen page. */
    public final void activate() {
        this.fullscreenShown = true;
    }

    /** The ad's fullscreen page closed. */
    public final void deactivate() {
        this.fullscreenShown = false;
    }

    @Override
    public String getAdType2() {
        return getAssetValue(StringDecoder.decode(""));
    }

    @Override
    public String getBody() {
        return getAssetValue(StringDecoder.decode(""));
    }

    @Override
    public String getCallToAction() {
        return getAssetValue(StringDecoder.decode(""));
    }

    @Override
    public String getTitle() {
        return getAssetValue(StringDecoder.decode(""));
    }

    @Override
    public String getAdvertiser() {
        return getAssetValue(StringDecoder.decode(""));
    }

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getCode30();
    }

    @Override
    public boolean canRender(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        // Tracking is attached to the given view, and rendering is always reported as possible.
        this.adNative.setTrackingView(view);
        return true;
    }

    @Override
    public void render() {
        this.adNative.removeTrackingView();
    }

    @Override
    public void destroy2() {
        // Reporting happens before the Flurry object is destroyed.
        AdEventReporter.INSTANCE.reportAdEvent(this);
        this.adNative.destroy();
    }
}

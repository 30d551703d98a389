/*
 * Supplies the ad SDK's page host: view factories that build new views on Tracker's current
 * context, a lazily made TrackerStub holder, and an override mode kept in Tracker. Each view
 * getter returns null while Tracker has no context. The init, initBasic and listener methods check
 * their arguments for null and store nothing.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultPageHost implements PageHost {

    private TrackerStub nativeAdHolder;

    /**
     * Made on the first call and reused afterwards, so every caller shares one TrackerStub.
     */
    @Override
    public AdManagerApi getHolder() {
        if (nativeAdHolder == null) {
            nativeAdHolder = new TrackerStub();
        }
        TrackerStub holder = nativeAdHolder;
        if (holder == null) Intrinsics.throwNpe();
        return holder;
    }

    @Override
    public AdContainerView getLoader() {
        // A fresh view on each call, never cached.
        Context context = Tracker.INSTANCE.getContext();
        return context != null ? new MediaViewImpl(context) : null;
    }

    @Override
    public ShimmerView bind(ImageStyle style) {
        // style is not consulted; every call yields the same kind of loading view.
        Context context = Tracker.INSTANCE.getContext();
        return context != null ? new LoadingViewImpl(context) : null;
    }

    @Override
    public BlurView getBlurView() {
        Context context = Tracker.INSTANCE.getContext();
        return context != null ? new BlurViewImpl(context) : null;
    }

    @Override
    public ImageViewTarget getConfig() {
        Context context = Tracker.INSTANCE.getContext();
        return context != null ? new RoundImageViewImpl(context) : null;
    }

    /**
     * Returns the view the request already carries; result only has to be non-null.
     */
    @Override
    public View createView(AdViewSource request, NativeAdContent result) {
        Intrinsics.checkNotNull(request, StringDecoder.decode(""));
        Intrinsics.checkNotNull(result, StringDecoder.decode(""));
        return request.getView();
    }

    @Override public void setVisible(boolean visible) { }

    /**
     * Stored as a mode in Tracker: true becomes 1, false becomes 0.
     */
    @Override
    public void setLoading(boolean loading) {
        Tracker.INSTANCE.setOverrideMode(loading ? 1 : 0);
    }

    /**
     * Reads back Tracker's override mode, the 1 or 0 that setLoading writes.
     */
    @Override public int getCount() { return Tracker.INSTANCE.getOverrideMode(); }

    @Override
    public View createScaledView(AdViewSource request, NativeAdContent result, float scale) {
        Intrinsics.checkNotNull(request, StringDecoder.decode(""));
        Intrinsics.checkNotNull(result, StringDecoder.decode(""));
        return null;
    }

    @Override
    public void init(Context context, Context appContext, List<PlatformAdapter> adapters, PreferenceStore store, EventLogger logger, AdSdkSettings metadata) {
        // Each null argument makes Intrinsics throw a NullPointerException; otherwise the call has
        // no effect.
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkNotNull(appContext, StringDecoder.decode(""));
        Intrinsics.checkNotNull(adapters, StringDecoder.decode(""));
        Intrinsics.checkNotNull(store, StringDecoder.decode(""));
        Intrinsics.checkNotNull(logger, StringDecoder.decode(""));
        Intrinsics.checkNotNull(metadata, StringDecoder.decode(""));
    }

    @Override
    public void initBasic(Context context, Context appContext, List<PlatformAdapter> adapters, EventLogger logger, AdSdkSettings metadata) {
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkNotNull(appContext, StringDecoder.decode(""));
        Intrinsics.checkNotNull(adapters, StringDecoder.decode(""));
        Intrinsics.checkNotNull(logger, StringDecoder.decode(""));
        Intrinsics.checkNotNull(metadata, StringDecoder.decode(""));
    }

    @Override public void setActionListener(TextCallback callback) { Intrinsics.checkNotNull(callback, StringDecoder.decode("")); }

    @Override public void setCallbackHandler(AdCallbackHandler listener) { Intrinsics.checkNotNull(listener, StringDecoder.decode("")); }
}

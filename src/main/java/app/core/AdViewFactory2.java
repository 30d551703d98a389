package app.core;

import android.content.Context;
import android.view.View;

import java.util.List;

public final class AdViewFactory2 implements PageHost {

    private TrackerStub nativeAdHolder;

    @Override
    public AdManagerApi getHolder() {
        if (nativeAdHolder == null) {
            nativeAdHolder = new TrackerStub();
        }
        TrackerStub holder = nativeAdHolder;
        if (holder == null) Preconditions2.throwNpe();
        return holder;
    }

    @Override
    public MediaView2 getLoader() {
        Context context = Tracker4.INSTANCE.getContext();
        return context != null ? new MediaViewImpl(context) : null;
    }

    @Override
    public ShimmerView bind(ImageStyle style) {
        Context context = Tracker4.INSTANCE.getContext();
        return context != null ? new LoadingViewImpl(context) : null;
    }

    @Override
    public BlurView getBlurView() {
        Context context = Tracker4.INSTANCE.getContext();
        return context != null ? new BlurViewImpl(context) : null;
    }

    @Override
    public ImageViewTarget getConfig() {
        Context context = Tracker4.INSTANCE.getContext();
        return context != null ? new RoundImageViewImpl(context) : null;
    }

    @Override
    public View createView(AdCallback2 request, NativeAdContent result) {
        Preconditions2.checkNotNull(request, StringDecoder.decode(""));
        Preconditions2.checkNotNull(result, StringDecoder.decode(""));
        return request.getView();
    }

    @Override public void setVisible(boolean visible) { }

    @Override
    public void setLoading(boolean loading) {
        Tracker4.INSTANCE.setOverrideMode(loading ? 1 : 0);
    }

    @Override public int getCount() { return Tracker4.INSTANCE.getOverrideMode(); }

    @Override
    public View createScaledView(AdCallback2 request, NativeAdContent result, float scale) {
        Preconditions2.checkNotNull(request, StringDecoder.decode(""));
        Preconditions2.checkNotNull(result, StringDecoder.decode(""));
        return null;
    }

    @Override
    public void init(Context context, Context appContext, List<PlatformAdapter> adapters, PreferenceStore store, EventLogger logger, ImageMetadata metadata) {
        Preconditions2.checkNotNull(context, StringDecoder.decode(""));
        Preconditions2.checkNotNull(appContext, StringDecoder.decode(""));
        Preconditions2.checkNotNull(adapters, StringDecoder.decode(""));
        Preconditions2.checkNotNull(store, StringDecoder.decode(""));
        Preconditions2.checkNotNull(logger, StringDecoder.decode(""));
        Preconditions2.checkNotNull(metadata, StringDecoder.decode(""));
    }

    @Override
    public void initBasic(Context context, Context appContext, List<PlatformAdapter> adapters, EventLogger logger, ImageMetadata metadata) {
        Preconditions2.checkNotNull(context, StringDecoder.decode(""));
        Preconditions2.checkNotNull(appContext, StringDecoder.decode(""));
        Preconditions2.checkNotNull(adapters, StringDecoder.decode(""));
        Preconditions2.checkNotNull(logger, StringDecoder.decode(""));
        Preconditions2.checkNotNull(metadata, StringDecoder.decode(""));
    }

    @Override public void setActionListener(TextCallback callback) { Preconditions2.checkNotNull(callback, StringDecoder.decode("")); }

    @Override public void setCallbackHandler(LoadListener listener) { Preconditions2.checkNotNull(listener, StringDecoder.decode("")); }
}

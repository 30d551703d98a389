package app.core;

import android.content.Context;
import android.view.View;

public final class LoadingViewImpl implements ShimmerView {

    final Context context;

    LoadingViewImpl(Context context) { this.context = context; }

    @Override public View getView() { return new View(context); }

    @Override public void setMaterialViewStyle(ImageStyle style) { Preconditions2.checkNotNull(style, StringDecoder.decode("")); }

    @Override public void setShimmerParam(ShimmerParams params) { Preconditions2.checkNotNull(params, StringDecoder.decode("")); }

    @Override public void setRootViewCached(boolean cached) { }

    @Override public boolean bindMaterial(NativeAdContent content, String text) {
        Preconditions2.checkNotNull(content, StringDecoder.decode(""));
        Preconditions2.checkNotNull(text, StringDecoder.decode(""));
        return false;
    }
}

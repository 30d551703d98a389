/*
 * Implements ShimmerView with fresh plain Views from the stored Context; the setters null-check
 * their arguments but keep no state, so style, shimmer and caching settings have no effect.
 */
package app.core;

import android.content.Context;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingViewImpl implements ShimmerView {

    final Context context;

    LoadingViewImpl(Context context) { this.context = context; }

    /**
     * Each call returns a new View, unaffected by earlier setters.
     */
    @Override public View getView() { return new View(context); }

    @Override public void setMaterialViewStyle(ImageStyle style) { Intrinsics.checkNotNull(style, StringDecoder.decode("")); }

    @Override public void setShimmerParam(ShimmerParams params) { Intrinsics.checkNotNull(params, StringDecoder.decode("")); }

    @Override public void setRootViewCached(boolean cached) { }

    /**
     * Both arguments must be non-null, and the result is false for any input.
     */
    @Override public boolean bindMaterial(NativeAdContent content, String text) {
        Intrinsics.checkNotNull(content, StringDecoder.decode(""));
        Intrinsics.checkNotNull(text, StringDecoder.decode(""));
        return false;
    }
}

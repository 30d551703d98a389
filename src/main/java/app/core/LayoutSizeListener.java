/*
 * Keeps a UnifiedNativeAdView the same size as the view it listens to: on each layout change, the
 * new width and height are copied into the ad view's layout params, which are then reapplied.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

final class LayoutSizeListener implements View.OnLayoutChangeListener {
    final UnifiedNativeAdView nativeAdView;

    LayoutSizeListener(UnifiedNativeAdView unifiedNativeAdView) {
        this.nativeAdView = unifiedNativeAdView;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Uses only the new bounds: left 10 and right 370 give width 360; the old bounds are
        // ignored.
        int i9 = i3 - i;
        int i10 = i4 - i2;
        ViewGroup.LayoutParams layoutParams = this.nativeAdView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = i9;
            layoutParams.height = i10;
            this.nativeAdView.setLayoutParams(layoutParams);
        }
    }
}

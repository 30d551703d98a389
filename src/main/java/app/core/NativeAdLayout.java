/*
 * Contract for a native ad layout: it supplies a layout resource id and a media width-to-height
 * ratio, finds the individual ad elements within an inflated root view, and applies a fit to the
 * media view.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.android.armada.core.ArmadaMdView;
import com.gardavio.android.armada.shimmer.ArmadaGleamView;

public interface NativeAdLayout extends NativeAdViews {
    void applyMediaFitType(View view, float f);

    TextView getAdTagView(View view);

    TextView getCTATextView(View view);

    /**
     * Narrows the CTA view to TextView, which AdViewBinder's Button check can match because Button
     * is a TextView.
     */
    TextView getCTAView(View view);

    TextView getDescriptionView(View view);

    ImageView getIconView(View view);

    int getLayoutId();

    ArmadaMdView getMediaView(View view);

    float getMediaWidthHeightRatio();

    ArmadaGleamView getShimmerView(View view);

    View getTitleBar(View view);

    TextView getTitleView(View view);
}

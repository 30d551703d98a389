/*
 * Builds a RelativeLayout that holds two ArmadaLoadingView images and sizes them from the
 * container's measured width. A layout-change listener passes each new width to setContainerWidth,
 * which derives the image size and applies it to both views. show styles them as two centered
 * cards tilted in opposite directions and hands each to the NativeAdCard as its icon image view.
 * isVisible returns true and destroy does nothing.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gardavio.android.armada.core.ArmadaLoadingView;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

public final class MediaLoadingContainer implements AdViewHandle {
    /**
     * Last width seen from layout; a width equal to it skips recomputation.
     */
    private int containerWidth;
    private final Context context;
    private final NativeAdCard effectApplier;
    private int imageHeight;
    private int imageWidth;
    private final ArmadaLoadingView leftLoadingView;
    private final RelativeLayout rootLayout;
    private final ArmadaLoadingView rightLoadingView;

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public View getView() {
        return this.rootLayout;
    }

    public MediaLoadingContainer(Context context, NativeAdCard nativeAdCard) {
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(nativeAdCard, StringDecoder.decode(""));
        this.context = context;
        this.effectApplier = nativeAdCard;
        this.rootLayout = new RelativeLayout(this.context);
        // Runs on every layout pass; the width in pixels is right minus left.
        this.rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                MediaLoadingContainer.this.setContainerWidth(right - left);
            }
        });
        this.leftLoadingView = new ArmadaLoadingView(this.context);
        this.rightLoadingView = new ArmadaLoadingView(this.context);
        this.rootLayout.addView(this.leftLoadingView);
        this.rootLayout.addView(this.rightLoadingView);
    }

    /**
     * Image width is 80% of the container and height is half the image width, both truncated to
     * int; for example, a container of 500 gives an image of 400 by 200. A repeated width returns
     * early, so the views are not laid out again.
     */
    public final void setContainerWidth(int i) {
        if (this.containerWidth != i) {
            this.containerWidth = i;
            double d = (double) this.containerWidth;
            Double.isNaN(d);
            this.imageWidth = (int) (d * 0.8d);
            double d2 = (double) this.imageWidth;
            Double.isNaN(d2);
            this.imageHeight = (int) (d2 * 0.5d);
            layoutImage(this.leftLoadingView);
            layoutImage(this.rightLoadingView);
        }
    }

    @Override
    public void show() {
        // Rotations of -8 and 8 degrees tilt the two views in opposite directions.
        styleImage(this.leftLoadingView, -8.0f);
        styleImage(this.rightLoadingView, 8.0f);
    }

    private final void styleImage(ImageView imageView, float f) {
        layoutImage(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setRotation(f);
        // -1 is the ARGB int for opaque white, which shows around the image as a frame inside the
        // padding.
        imageView.setBackgroundColor(-1);
        int dimensionPixelSize = this.context.getResources().getDimensionPixelSize(R.dimen.album_media_padding);
        imageView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        // setCropToPadding exists only from API 16 (JELLY_BEAN), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setCropToPadding(true);
        }
        // Both views are passed to setIconImageView in turn, the right one second.
        this.effectApplier.setIconImageView(imageView);
    }

    /**
     * Requires the view to already carry layout params, which RelativeLayout supplies when a view
     * is added without any; null params throw TypeCastException. Rule 13 is
     * RelativeLayout.CENTER_IN_PARENT.
     */
    private final void layoutImage(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
            if (layoutParams2 == null) {
                layoutParams2 = new RelativeLayout.LayoutParams(this.imageWidth, this.imageHeight);
                imageView.setLayoutParams(layoutParams2);
            } else {
                layoutParams2.width = this.imageWidth;
                layoutParams2.height = this.imageHeight;
            }
            layoutParams2.addRule(13);
            return;
        }
        throw new TypeCastException(StringDecoder.decode(""));
    }

    @Override
    public void destroy() {
    }
}

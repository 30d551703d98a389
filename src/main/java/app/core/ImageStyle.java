/*
 * Read-only style description for rendered images: several drawables, size in dp, corner radius,
 * rounding, scale type and stroke color.
 */
package app.core;

import android.graphics.drawable.Drawable;

public interface ImageStyle {
    Drawable getPlaceholder();

    boolean isRounded();

    int getWidthDp();

    int getHeightDp();

    int getCornerRadius();

    Drawable getErrorDrawable();

    int getScaleType();

    Drawable getLoadingDrawable();

    int getStrokeColor();

    Drawable getFallbackDrawable();

    Drawable getBackground();
}

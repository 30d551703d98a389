/*
 * Image style whose getters return constants, except the error drawable, which is loaded from
 * resources on each call. It keeps the context's Resources for that lookup.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class ColorStyle implements ImageStyle {

    private final Resources resources;

    public ColorStyle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, StringDecoder.decode(""));
        this.resources = resources;
    }

    @Override
    public Drawable getPlaceholder() {
        return null;
    }

    @Override
    public Drawable getBackground() {
        // Each call creates a new ColorDrawable from a packed ARGB int, so callers get independent
        // instances.
        return new ColorDrawable(-14409180);
    }

    @Override
    public Drawable getFallbackDrawable() {
        return new ColorDrawable(-250541);
    }

    @Override
    public Drawable getErrorDrawable() {
        // Loaded on each call with no caching, using the getDrawable overload that takes no theme.
        return resources.getDrawable(R.drawable.material_tag_bg);
    }

    @Override
    public Drawable getLoadingDrawable() {
        return null;
    }

    @Override
    public boolean isRounded() {
        return false;
    }

    @Override
    public int getWidthDp() {
        return 0;
    }

    @Override
    public int getHeightDp() {
        return -1;
    }

    /**
     * Returns a packed int constant, while in DarkTextStyle and TextColorStyle this getter returns
     * a resource color.
     */
    @Override
    public int getCornerRadius() {
        return -6908266;
    }

    @Override
    public int getStrokeColor() {
        return -1;
    }

    @Override
    public int getScaleType() {
        return -1;
    }
}

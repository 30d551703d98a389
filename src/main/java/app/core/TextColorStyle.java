/*
 * Image style with a fresh fixed-color background per call and confirm fallback and tag error
 * drawables from resources. Two of its int getters return the text color resource.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class TextColorStyle implements ImageStyle {

    private final Resources resources;

    /**
     * Requires a non-null context and keeps only its Resources.
     */
    public TextColorStyle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, StringDecoder.decode(""));
        this.resources = resources;
    }

    @Override
    public Drawable getPlaceholder() {
        // No placeholder; callers get null.
        return null;
    }

    @Override
    public Drawable getFallbackDrawable() {
        return resources.getDrawable(R.drawable.full_screen_confirm_bg);
    }

    @Override
    public Drawable getBackground() {
        // A new ColorDrawable each call, built from a packed ARGB int.
        return new ColorDrawable(-1);
    }

    @Override
    public Drawable getErrorDrawable() {
        // Shared error drawable resource, read on each call.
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

    @Override
    public int getCornerRadius() {
        // Despite its name, this returns the text color, the same value as getScaleType.
        return resources.getColor(R.color.full_screen_text_color);
    }

    @Override
    public int getStrokeColor() {
        return -1;
    }

    @Override
    public int getScaleType() {
        return resources.getColor(R.color.full_screen_text_color);
    }
}

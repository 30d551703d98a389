/*
 * Supplies ImageStyle values for a white ad style by reading colors and drawables from the app
 * resources, which are captured once from the context at construction.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class AdStyleResources implements ImageStyle {

    private final Resources resources;

    public AdStyleResources(Context context) {
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        Resources res = context.getResources();
        Intrinsics.checkNotNullExpressionValue(res, StringDecoder.decode(""));
        this.resources = res;
    }

    /**
     * Returns a resolved color value from a color resource; getStrokeColor, getCornerRadius and
     * getHeightDp below do the same, each with its own resource.
     */
    @Override
    public int getScaleType() {
        return resources.getColor(R.color.white_ad_text_color);
    }

    @Override
    public int getStrokeColor() {
        return resources.getColor(R.color.white_ad_cta_color);
    }

    @Override
    public int getCornerRadius() {
        return resources.getColor(R.color.white_ad_description_color);
    }

    /**
     * Each drawable getter loads a new Drawable from resources on every call; nothing is cached
     * here.
     */
    @Override
    public Drawable getBackground() {
        return resources.getDrawable(R.drawable.white_material_bg);
    }

    @Override
    public Drawable getFallbackDrawable() {
        return resources.getDrawable(R.drawable.white_material_cta_bg);
    }

    @Override
    public Drawable getErrorDrawable() {
        return resources.getDrawable(R.drawable.material_tag_bg);
    }

    @Override
    public int getHeightDp() {
        return resources.getColor(R.color.material_tag_text_color);
    }

    /**
     * The remaining members return fixed values: false, a zero width, and null for the placeholder
     * and loading drawables.
     */
    @Override
    public boolean isRounded() {
        return false;
    }

    @Override
    public int getWidthDp() {
        return 0;
    }

    @Override
    public Drawable getPlaceholder() {
        return null;
    }

    @Override
    public Drawable getLoadingDrawable() {
        return null;
    }
}

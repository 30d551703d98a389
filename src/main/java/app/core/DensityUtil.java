/*
 * Converts between density-independent units and pixels using the display density from the given
 * context's resources. The int variants add 0.5 before truncating, so positive values round to the
 * nearest pixel: 3 dp at density 1.5 gives 4.5, plus 0.5 is 5.0, so the result is 5.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtil {
    public static float dpToPxFloat(float dp, Context context) {
        final float scale = getDensity(context);
        return dp * scale;
    }

    public static int dpToPx(float dp, Context context) {
        final float scale = getDensity(context);
        return (int) (dp * scale + 0.5f);
    }

    public static int pxToDp(float px, Context context) {
        final float scale = getDensity(context);
        return (int) (px / scale + 0.5f);
    }

    /**
     * Uses TypedValue.applyDimension with the display metrics instead of multiplying by the
     * density field. roundPx rounds this result the same way dpToPx does.
     */
    public static float applyPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources()
                        .getDisplayMetrics());
    }

    public static float pxToDpFloat(float px, Context context) {
        final float scale = getDensity(context);
        return px / scale;
    }

    private static float getDensity(Context context) {
        return context
                .getResources()
                .getDisplayMetrics().density;
    }

    public static int roundPx(float dp, Context context) {
        return (int) (applyPx(dp, context) + 0.5f);
    }
}

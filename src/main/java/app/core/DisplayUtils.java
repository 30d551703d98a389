/*
 * Converts dp sizes to pixels and scales them down, keeping their aspect ratio, so they fit the
 * screen's pixel size.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        // The cast cuts the float result toward zero, so 10dp at density 1.5 gives 15 and 11dp
        // gives 16 from 16.5.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    public static Point getScreenSize(Context context) {
        Point ret = new Point();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        ret.x = dm.widthPixels;
        ret.y = dm.heightPixels;
        return ret;
    }

    public static Point fitSize(Context context, int width, int height) {
        // A zero or negative side skips the fit: any positive side is still converted, and the
        // other value is passed through as is.
        if (width <= 0 || height <= 0) {
            return new Point(width > 0 ? dpToPx(context, width) : width,
                    height > 0 ? dpToPx(context, height) : height);
        }
        Point screenSize = getScreenSize(context);
        int imageWidth = dpToPx(context, width);
        int imageHeight = dpToPx(context, height);

        float widthRatio = 1.0f;
        if (imageWidth > screenSize.x) {
            widthRatio = (float) screenSize.x / imageWidth;
        }
        float heightRatio = 1.0f;
        if (imageHeight > screenSize.y) {
            heightRatio = (float) screenSize.y / imageHeight;
        }
        // select the lowest factor so both sides fit on the screen
        float factor = widthRatio < heightRatio ? widthRatio : heightRatio;
        // Example at density 2 on a 720x1280 screen: 400x300dp becomes 800x600px, widthRatio is
        // 0.9, heightRatio stays 1.0, the factor is 0.9 and the result is 720x540.
        int resultWidth = (int) (imageWidth * factor);
        int resultHeight = (int) (imageHeight * factor);
        return new Point(resultWidth, resultHeight);
    }
}

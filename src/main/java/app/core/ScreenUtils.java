/*
 * Converts dp to pixels and reports screen width and height. getScreenHeight returns the
 * display-metrics height unless a one-time aspect-ratio check passes; in that case it returns the
 * physical real height, measured once per orientation. Both results stay in static volatile fields
 * for the life of the process.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    private static volatile boolean isTabletCached = false;
    private static volatile boolean tabletChecked = false;
    private static volatile Point[] cachedPoints = new Point[2];

    /**
     * Adding 0.5 before the int cast rounds to nearest for non-negative values: 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context != null ? context.getResources().getDisplayMetrics().widthPixels : 0;
    }

    public static int getScreenHeight(Context context) {
        if (!isTabletDevice(context)) {
            return getDisplayHeight(context);
        } else {
            return getRealHeight(context);
        }
    }

    private static boolean isTabletDevice(Context context) {
        if (tabletChecked) {
            return isTabletCached;
        }
        // The flag is set before measuring, so a false result from an old API level or a missing
        // WindowManager is cached too.
        tabletChecked = true;
        isTabletCached = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float w, h;
            if (point.x < point.y) {
                w = point.x;
                h = point.y;
            } else {
                w = point.y;
                h = point.x;
            }
            // Long side over short side, so rotation doesn't matter: 1080x2340 gives about 2.17
            // and passes, while 1080x1920 gives about 1.78 and fails.
            float ratio = h / w;
            if (ratio >= 1.97f) {
                isTabletCached = true;
            }
        }
        return isTabletCached;
    }

    private static int getDisplayHeight(Context context) {
        return context != null ? context.getResources().getDisplayMetrics().heightPixels : 0;
    }

    private static int getRealHeight(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getDisplayHeight(context);
        }

        int rotation = context.getResources().getConfiguration().orientation;
        // Portrait uses slot 0 and any other orientation uses slot 1; a stored Point is never
        // refreshed.
        int index = rotation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1;

        if (cachedPoints[index] == null) {
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
            // Falls back without caching, so the next call tries again.
            if (wm == null) return getDisplayHeight(context);

            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            cachedPoints[index] = point;
        }
        return cachedPoints[index].y;
    }
}

package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.os.Build;

/**
 * Stand-in for MPAndroidChart's Utils, written for this project (the library is served by no
 * registry here): the unit helpers the app and the other stand-in classes use.
 */
public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}

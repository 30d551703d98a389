/*
 * Reads the primary display locale from the resource configuration, using the first entry of the
 * locale list on Android 7.0 and later and the single locale field before that.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * The locale the app's resources are shown in.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    public static Locale getLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }
}

/*
 * Keeps one int under a single key in a private SharedPreferences file; the static saveInt and
 * loadInt both reach it through the singleton's getPrefs.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class RegionPrefs {

    private static final String PREFS_NAME = StringDecoder.decode("");
    private static final String KEY = StringDecoder.decode("");

    public static final RegionPrefs INSTANCE = new RegionPrefs();


    private RegionPrefs() {
    }

    /**
     * commit() writes synchronously, so the value is stored when this returns; the boolean result
     * of the write is ignored.
     */
    public static final void saveInt(Context context, int savedInt) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        SharedPreferences prefs = INSTANCE.getPrefs(context);
        prefs.edit().putInt(KEY, savedInt).commit();
    }

    /**
     * Returns defaultInt until a value has been saved.
     */
    public static final int loadInt(Context context, int defaultInt) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        return INSTANCE.getPrefs(context).getInt(KEY, defaultInt);
    }

    private final SharedPreferences getPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        Intrinsics.checkNotNullExpressionValue(prefs, StringDecoder.decode(""));
        return prefs;
    }
}

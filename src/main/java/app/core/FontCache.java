/*
 * Loads asset typefaces once per path and caches them in a static map, so later calls for that
 * path reuse the same Typeface.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.SimpleArrayMap;

public class FontCache {
    private static SimpleArrayMap<String, Typeface> typefaceCache = new SimpleArrayMap();
    public static final String FONT_FILE = StringDecoder.decode("");

    public static Typeface getTypeface(Context context, String path) {
        if (!typefaceCache.containsKey(path)) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
                typefaceCache.put(path, typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A failed load stores nothing, so this returns null and the next call for that path
        // retries.
        return typefaceCache.get(path);
    }
}

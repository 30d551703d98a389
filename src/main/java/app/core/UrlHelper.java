package app.core;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Turns the name of a page shipped with the app into the url a WebView loads; a full url
 * is kept as it is.
 */
public class UrlHelper {
    private static final String ASSET_BASE = "file:///android_asset/";

    public static String toUrl(String page) {
        if (TextUtils.isEmpty(page)) {
            return ASSET_BASE;
        }
        if (!TextUtils.isEmpty(Uri.parse(page).getScheme())) {
            return page;
        }
        return ASSET_BASE + (page.startsWith("/") ? page.substring(1) : page);
    }

    public static String build(String page) {
        return toUrl(page);
    }
}

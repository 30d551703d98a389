package app.core;

import android.text.TextUtils;

/**
 * Media of in-house (CMS) ads.
 */
public final class MediaLoader {
    private MediaLoader() {
    }

    /** The address a video is played from: its url, streamed; null when the ad gives none. */
    public static String resolve(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return url.trim();
    }
}

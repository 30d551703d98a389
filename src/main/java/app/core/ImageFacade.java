/*
 * Static entry point for the image loader: init stores configuration in ImageSettings and then
 * initializes LoadRequestQueue; the other methods create requests and expose RequestManager.
 */
package app.core;

import android.content.Context;

public class ImageFacade {
    public static void init(Context context, ImageConfig config) {
        ImageSettings.getInstance().init(context, config);
        LoadRequestQueue.init();
    }

    public static LoadRequestBuilder newRequest(String url, String cacheKey, String fallbackPackage) {
        return new LoadRequestBuilder(url, cacheKey, fallbackPackage);
    }

    /**
     * Stores no size; it forwards the day count to ImageCacheFiles.clearCachedFiles.
     */
    public static void setCacheSize(int maxAgeDays) {
        ImageCacheFiles.clearCachedFiles(maxAgeDays);
    }

    public static RequestManager getRequestManager() {
        return RequestManager.getInstance();
    }
}

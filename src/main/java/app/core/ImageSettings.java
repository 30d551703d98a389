/*
 * Process-wide singleton holding the image loader's network and cache settings. init copies
 * timeouts, user agent and fetcher from an ImageConfig and picks the cache store: a SqliteTaskDao
 * when caching is enabled, otherwise a NoopCacheStore. Each getter falls back to a default when
 * its field is unset (20000 ms timeouts, a decoded user agent, a NoopCacheStore, a new
 * HttpUrlClient), so the getters return usable values even if init never ran.
 */
package app.core;

import android.content.Context;

public class ImageSettings {
    private static final ImageSettings INSTANCE = new ImageSettings();
    private int connectTimeout;
    private int readTimeout;
    private String userAgent;
    private TaskDao cacheStore;
    private ImageFetcher fetcher;

    public static ImageSettings getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ImageConfig config) {
        this.connectTimeout = config.getConnectTimeout();
        this.readTimeout = config.getReadTimeout();
        this.userAgent = config.getUserAgent();
        this.fetcher = config.getFetcher();
        this.cacheStore = config.isCacheEnabled() ? new SqliteTaskDao(context) : new NoopCacheStore();
        // When caching is on, init also passes 30 to ImageFacade.setCacheSize, whose parameter is
        // a day count used to clear cached files.
        if (config.isCacheEnabled()) {
            ImageFacade.setCacheSize(30);
        }
    }

    public int getConnectTimeout() {
        // Double-checked default: a zero timeout, whether never set or configured as 0, becomes
        // 20000 ms on first read.
        if (connectTimeout == 0) {
            synchronized (ImageSettings.class) {
                if (connectTimeout == 0) {
                    connectTimeout = 20 * 1000;
                }
            }
        }
        return connectTimeout;
    }

    public int getReadTimeout() {
        if (readTimeout == 0) {
            synchronized (ImageSettings.class) {
                if (readTimeout == 0) {
                    readTimeout = 20 * 1000;
                }
            }
        }
        return readTimeout;
    }

    public String getUserAgent() {
        if (userAgent == null) {
            synchronized (ImageSettings.class) {
                if (userAgent == null) {
                    userAgent = StringDecoder.decode("");
                }
            }
        }
        return userAgent;
    }


    public TaskDao getCacheStore() {
        if (cacheStore == null) {
            synchronized (ImageSettings.class) {
                if (cacheStore == null) {
                    cacheStore = new NoopCacheStore();
                }
            }
        }
        return cacheStore;
    }


    public ImageFetcher getFetcher() {
        if (fetcher == null) {
            synchronized (ImageSettings.class) {
                if (fetcher == null) {
                    fetcher = new HttpUrlClient();
                }
            }
        }
        // Callers always receive fetcher.copy(), never the shared configured instance.
        ImageFetcher copy = fetcher.copy();
        return copy;
    }

}

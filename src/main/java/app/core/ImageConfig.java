/*
 * Immutable settings snapshot for the image loader, built through the nested Builder and copied
 * field by field by ImageSettings.init. The Builder starts with 20000 ms connect and read
 * timeouts, a decoded user agent, a new HttpUrlClient fetcher and caching off. Only the cache flag
 * has a setter, so the other defaults always reach the built config unchanged.
 */
package app.core;

public class ImageConfig {
    private int connectTimeout;
    private int readTimeout;
    private String userAgent;
    private ImageFetcher fetcher;
    private boolean cacheEnabled;

    private ImageConfig(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.userAgent = builder.userAgent;
        this.fetcher = builder.fetcher;
        this.cacheEnabled = builder.cacheEnabled;
    }

    public ImageFetcher getFetcher() {
        return fetcher;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        int connectTimeout = 20000;
        int readTimeout = 20000;
        String userAgent = StringDecoder.decode("");
        /**
         * Each Builder creates its own fetcher instance, and ImageSettings later hands out copies
         * of it rather than this object.
         */
        ImageFetcher fetcher = new HttpUrlClient();
        boolean cacheEnabled = false;

        public Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }

    }
}

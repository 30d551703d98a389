/*
 * Prefixes relative URLs with a fixed prefix and the domain from RegionResolver, and leaves URLs
 * that already start with either known prefix unchanged.
 */
package app.core;

import android.text.TextUtils;

public class UrlUtils {

    private static final String otherPrefix = StringDecoder.decode("");
    private static final String prefix = StringDecoder.decode("");
    private static final String basePath = RegionResolver.getDomain();

    /**
     * 若 url 已带任一前缀则原样返回；
     * 否则补上前缀与基础路径
     */
    public static String ensureBasePrefix(String url) {
        // Null or empty input is returned as is.
        if (TextUtils.isEmpty(url)) return url;

        if (url.startsWith(prefix) || url.startsWith(otherPrefix)) {
            return url;
        }
        return prefix + basePath + url;
    }

    /** 便捷方法：返回前缀与基础路径 */
    public static String getBasePath() {
        return prefix + basePath;
    }
}

/*
 * Collects a download's url, key and tag, plus optional headers, policy, payload, size and cache
 * key, in package-private fields, then hands itself to the LoadRequest constructor.
 */
package app.core;

import java.util.HashMap;
import java.util.List;

/**
 * 下载请求的构建器：地址、保存目录与文件名。
 */
public class LoadRequestBuilder {

    String url;
    String key;
    String tag;
    HashMap<String, List<String>> headers;
    LoadPolicy policy = LoadPolicy.MEDIUM;
    Object payload;
    int width;
    int height;
    String cacheKey;

    public LoadRequestBuilder(String url, String key, String tag) {
        this.url = url;
        this.key = key;
        this.tag = tag;
    }

    public LoadRequest build() {
        return new LoadRequest(this);
    }
}

/*
 * Singleton that sends asynchronous GET requests and JSON POST requests through OkHttp and reports
 * the outcome to an HttpResultCallback. When the class loads it builds a plain client, and it
 * builds a second client only if SslConfigurator accepts a fresh builder; getClient chooses
 * between the two. get and postJson check the url, build a Request through createRequest, and
 * enqueue it wrapped in a ResponseCallback. Problems found before enqueueing are sent to
 * notifyError rather than thrown.
 */
package app.core;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import kotlin.jvm.internal.Intrinsics;

/**
 * 网络客户端管理。
 */
public final class HttpClient {

    public static final HttpClient INSTANCE = new HttpClient();

    /**
     * Parsed once and used as the content type of every postJson body.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse(StringDecoder.decode(""));

    private static final OkHttpClient DEFAULT_CLIENT;
    /**
     * Stays null when applySslConfig returns false, so getClient(true) then returns null and get
     * and postJson report an IllegalStateException.
     */
    private static OkHttpClient configuredClient;

    static {
        OkHttpClient baseClient = new OkHttpClient.Builder().build();
        Intrinsics.checkNotNullExpressionValue(baseClient, StringDecoder.decode(""));
        DEFAULT_CLIENT = baseClient;

        // A separate builder keeps any SSL settings out of DEFAULT_CLIENT.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        boolean applied = SslConfigurator.INSTANCE.applySslConfig(builder);
        if (applied) {
            configuredClient = builder.build();
        }
    }

    private HttpClient() {
        // singleton
    }

    /**
     * Mask bit 1 means the caller omitted useConfigured, which then defaults to true.
     */
    public static /* synthetic */ OkHttpClient getClient$default(HttpClient thisRef, boolean useConfigured, int mask, Object obj) {
        if ((mask & 1) != 0) {
            useConfigured = true;
        }
        return thisRef.getClient(useConfigured);
    }

    /**
     * 获取客户端。
     *
     * @param useConfigured 是否使用自定义配置的客户端，否则使用默认客户端。
     */
    public final OkHttpClient getClient(boolean useConfigured) {
        return useConfigured ? configuredClient : DEFAULT_CLIENT;
    }

    public static /* synthetic */ void get$default(
            HttpClient thisRef,
            String url,
            Map map,
            String headerValue,
            HttpResultCallback resultCallback3,
            boolean useConfigured,
            int mask,
            Object obj
    ) {
        boolean useCustom = true;
        // Bit 0x10 marks the fifth argument, useConfigured, as omitted, and it then defaults to
        // true.
        if ((mask & 0x10) != 0) {
            useCustom = true;
        } else {
            useCustom = useConfigured;
        }
        thisRef.get(url, map, headerValue, resultCallback3, useCustom);
    }

    public final void get(
            String url,
            Map<String, ? extends Object> map,
            String headerValue,
            HttpResultCallback<?> resultCallback3,
            boolean useConfigured
    ) {
        Intrinsics.checkNotNullParameter(url, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(map, StringDecoder.decode(""));

        // With an empty url and a callback, the error is reported and no request is sent.
        if (TextUtils.isEmpty(url) && resultCallback3 != null) {
            resultCallback3.notifyError(
                    new IllegalArgumentException(StringDecoder.decode(""))
            );
            return;
        }

        // A non-null map and a null body make this a GET request with a query string.
        Request request = createRequest(url, map, null, headerValue);
        OkHttpClient okHttpClient = getClient(useConfigured);
        if (okHttpClient != null) {
            // enqueue returns at once, and the wrapped callback later runs on an OkHttp worker
            // thread.
            okHttpClient.newCall(request).enqueue(INSTANCE.wrapCallback(resultCallback3));
            return;
        }

        // Reached only when the chosen client is null, which happens for the configured client
        // when SSL setup failed.
        if (resultCallback3 != null) {
            resultCallback3.notifyError(
                    new IllegalStateException(StringDecoder.decode(""))
            );
        }
    }

    public static /* synthetic */ void postJson$default(
            HttpClient thisRef,
            String url,
            Object body,
            String headerValue,
            HttpResultCallback resultCallback,
            boolean useConfigured,
            int mask,
            Object obj2
    ) {
        boolean useCustom = true;
        if ((mask & 0x10) != 0) {
            useCustom = true;
        } else {
            useCustom = useConfigured;
        }
        thisRef.postJson(url, body, headerValue, resultCallback, useCustom);
    }

    public final void postJson(
            String url,
            Object body,
            String headerValue,
            HttpResultCallback<?> resultCallback3,
            boolean useConfigured
    ) {
        Intrinsics.checkNotNullParameter(url, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(body, StringDecoder.decode(""));

        if (TextUtils.isEmpty(url) && resultCallback3 != null) {
            resultCallback3.notifyError(
                    new IllegalArgumentException(StringDecoder.decode(""))
            );
            return;
        }

        // Serializes body to a JSON string with a fresh default Gson on each call.
        String jsonBody = new Gson().toJson(body);
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonBody);

        // A null map leaves the url unchanged, and the non-null body turns the request into a
        // POST.
        Request request = createRequest(url, null, requestBody, headerValue);
        OkHttpClient okHttpClient = getClient(useConfigured);
        if (okHttpClient != null) {
            okHttpClient.newCall(request).enqueue(INSTANCE.wrapCallback(resultCallback3));
            return;
        }

        if (resultCallback3 != null) {
            resultCallback3.notifyError(
                    new IllegalStateException(StringDecoder.decode(""))
            );
        }
    }

    private final Request createRequest(
            String url,
            Map<String, ? extends Object> map,
            RequestBody requestBody,
            String headerValue
    ) {
        Request.Builder builder = new Request.Builder();
        // Any non-null map appends the result of buildQuery, even when that result is empty.
        if (map != null) {
            builder.url(url + buildQuery(map));
        } else {
            builder = builder.url(url);
        }

        // The header is added only for a non-empty headerValue, using a fixed name and a fixed
        // prefix placed before the caller's value.
        if (!TextUtils.isEmpty(headerValue)) {
            String headerKey = StringDecoder.decode("");
            String headerValuePrefix = StringDecoder.decode("");
            builder.addHeader(headerKey, headerValuePrefix + headerValue);
        }

        if (requestBody != null) {
            // Without a body, the builder keeps OkHttp's default GET method.
            builder.post(requestBody);
        }

        Request request = builder.build();
        Intrinsics.checkNotNullExpressionValue(request, StringDecoder.decode(""));
        return request;
    }

    private final Callback wrapCallback(HttpResultCallback<?> resultCallback3) {
        return new ResponseCallback(resultCallback3);
    }

    /**
     * Joins the entries in the map's iteration order, and entries with a null value add nothing.
     */
    private final String buildQuery(Map<String, ? extends Object> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
            appendParam(sb, entry.getKey(), entry.getValue());
        }
        // Replaces only the first character of the built string, which is the separator written
        // before the first pair.
        if (map.size() > 0) {
            // replace the first separator character
            sb.replace(0, 1, StringDecoder.decode(""));
        }
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(""));
        return result;
    }

    private final void appendParam(StringBuilder sb, String key, Object value) {
        // A null value is skipped, and a non-null value is appended through its string form.
        if (sb != null && value != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(key);
            sb.append(StringDecoder.decode(""));
            sb.append(value);
        }
    }
}

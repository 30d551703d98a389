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

    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse(StringDecoder.decode(""));

    private static final OkHttpClient DEFAULT_CLIENT;
    private static OkHttpClient configuredClient;

    static {
        OkHttpClient baseClient = new OkHttpClient.Builder().build();
        Intrinsics.checkNotNullExpressionValue(baseClient, StringDecoder.decode(""));
        DEFAULT_CLIENT = baseClient;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        boolean applied = SslConfigurator.INSTANCE.applySslConfig(builder);
        if (applied) {
            configuredClient = builder.build();
        }
    }

    private HttpClient() {
        // singleton
    }

    public static /* synthetic */ OkHttpClient getClient$default(HttpClient thisRef, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        return thisRef.getClient(z);
    }

    /**
     * 获取客户端。
     *
     * @param z 是否使用自定义配置的客户端，否则使用默认客户端。
     */
    public final OkHttpClient getClient(boolean z) {
        return z ? configuredClient : DEFAULT_CLIENT;
    }

    public static /* synthetic */ void get$default(
            HttpClient thisRef,
            String str,
            Map map,
            String str2,
            ResultCallback3 resultCallback3,
            boolean z,
            int i,
            Object obj
    ) {
        boolean useCustom = true;
        if ((i & 0x10) != 0) {
            useCustom = true;
        } else {
            useCustom = z;
        }
        thisRef.get(str, map, str2, resultCallback3, useCustom);
    }

    public final void get(
            String str,
            Map<String, ? extends Object> map,
            String str2,
            ResultCallback3<?> resultCallback3,
            boolean z
    ) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(map, StringDecoder.decode(""));

        if (TextUtils.isEmpty((CharSequence) str) && resultCallback3 != null) {
            resultCallback3.notifyError(
                    new IllegalArgumentException(StringDecoder.decode(""))
            );
            return;
        }

        Request request = createRequest(str, map, null, str2);
        OkHttpClient okHttpClient = getClient(z);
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

    public static /* synthetic */ void postJson$default(
            HttpClient thisRef,
            String str,
            Object obj,
            String str2,
            ResultCallback3 resultCallback,
            boolean z,
            int i,
            Object obj2
    ) {
        boolean useCustom = true;
        if ((i & 0x10) != 0) {
            useCustom = true;
        } else {
            useCustom = z;
        }
        thisRef.postJson(str, obj, str2, resultCallback, useCustom);
    }

    public final void postJson(
            String str,
            Object obj,
            String str2,
            ResultCallback3<?> resultCallback3,
            boolean z
    ) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(obj, StringDecoder.decode(""));

        if (TextUtils.isEmpty((CharSequence) str) && resultCallback3 != null) {
            resultCallback3.notifyError(
                    new IllegalArgumentException(StringDecoder.decode(""))
            );
            return;
        }

        String jsonBody = new Gson().toJson(obj);
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonBody);

        Request request = createRequest(str, null, requestBody, str2);
        OkHttpClient okHttpClient = getClient(z);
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
            String str,
            Map<String, ? extends Object> map,
            RequestBody requestBody,
            String str2
    ) {
        Request.Builder builder = new Request.Builder();
        if (map != null) {
            builder.url(str + buildQuery(map));
        } else {
            builder = builder.url(str);
        }

        if (!TextUtils.isEmpty((CharSequence) str2)) {
            String headerKey = StringDecoder.decode("");
            String headerValuePrefix = StringDecoder.decode("");
            builder.addHeader(headerKey, headerValuePrefix + str2);
        }

        if (requestBody != null) {
            builder.post(requestBody);
        }

        Request request = builder.build();
        Intrinsics.checkNotNullExpressionValue(request, StringDecoder.decode(""));
        return request;
    }

    private final Callback wrapCallback(ResultCallback3<?> resultCallback3) {
        return new ResponseCallback(resultCallback3);
    }

    private final String buildQuery(Map<String, ? extends Object> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
            appendParam(sb, entry.getKey(), entry.getValue());
        }
        if (map.size() > 0) {
            // replace the first separator character
            sb.replace(0, 1, StringDecoder.decode(""));
        }
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(""));
        return result;
    }

    private final void appendParam(StringBuilder sb, String str, Object obj) {
        if (sb != null && obj != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(str);
            sb.append(StringDecoder.decode(""));
            sb.append(obj);
        }
    }
}

/*
 * Singleton that builds Retrofit instances whose OkHttp client carries HeaderInterceptor and a
 * logging interceptor. The status listener fetched from ListenerRegistry is the shared
 * configuration. Its enabled flag turns body logging on or off here, and HeaderInterceptor reads
 * its user key through getConfig. Both paths throw when no listener is registered, so one must be
 * registered before createRetrofit or any request.
 */
package app.core;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import kotlin.jvm.internal.Intrinsics;

public final class RetrofitProvider {

    public static final RetrofitProvider INSTANCE = new RetrofitProvider();
    private static final Interceptor headerInterceptor = HeaderInterceptor.INSTANCE;

    private RetrofitProvider() {

    }

    /**
     * 获取配置信息（提供给拦截器使用）
     */
    public static final StatusListener getConfig(RetrofitProvider instance) {
        return instance.loadConfig();
    }

    /**
     * 加载配置信息
     * @return 配置信息
     * @throws RuntimeException 如果配置信息为空
     */
    private final StatusListener loadConfig() {
        StatusListener config = ListenerRegistry.getListener();
        if (config == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        } else {
            return config;
        }
    }

    /**
     * 构建 OkHttpClient
     * @param enableLogging 是否启用日志
     * @param interceptors 自定义拦截器数组
     * @return OkHttpClient 实例
     */
    private final OkHttpClient buildClient(boolean enableLogging, Interceptor[] interceptors) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // An empty array adds no custom interceptors; the logging interceptor below is added
        // either way.
        if (interceptors.length == 0) {
            // 空数组分支
        } else {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        // 添加日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(enableLogging ?
                HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // It is added after the custom interceptors, so OkHttp runs it last and the logged request
        // already carries the header added by HeaderInterceptor.
        builder.addInterceptor(loggingInterceptor);

        return builder.build();
    }

    /**
     * 创建 Retrofit 实例
     * @param baseUrl 基础 URL
     * @return Retrofit 实例
     */
    public final Retrofit createRetrofit( String baseUrl) {
        Intrinsics.checkNotNull(baseUrl, StringDecoder.decode(""));

        Retrofit retrofit = new Retrofit.Builder()
                .client(buildClient(loadConfig().isEnabled(), new Interceptor[]{headerInterceptor}))
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Intrinsics.checkNotNullExpressionValue(retrofit, StringDecoder.decode(""));
        return retrofit;
    }
}

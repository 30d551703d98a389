package app.core;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class HeaderInterceptor implements Interceptor {

    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Log.d( StringDecoder.decode(""), RetrofitProvider.getConfig(RetrofitProvider.INSTANCE).getUserKey());

        Request newRequest = chain.request().newBuilder()
                .addHeader(StringDecoder.decode(""),
                        StringDecoder.decode("") + RetrofitProvider.getConfig(RetrofitProvider.INSTANCE).getUserKey())
                .build();

        return chain.proceed(newRequest);
    }
}

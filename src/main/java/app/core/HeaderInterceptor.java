/*
 * OkHttp interceptor that adds one header to every request before passing it on. The header is
 * built from the user key of the registered status listener. wrapBody offers a gzip-compressing
 * wrapper for a request body.
 */
package app.core;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

final class HeaderInterceptor implements Interceptor {

    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Log.d( StringDecoder.decode(""), RetrofitProvider.getConfig(RetrofitProvider.INSTANCE).getUserKey());

        // getConfig throws a RuntimeException when no listener is registered, so the request fails
        // before it is sent.
        Request newRequest = chain.request().newBuilder()
                .addHeader(StringDecoder.decode(""),
                        StringDecoder.decode("") + RetrofitProvider.getConfig(RetrofitProvider.INSTANCE).getUserKey())
                .build();

        return chain.proceed(newRequest);
    }

    private RequestBody wrapBody(RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Closing the gzip sink writes the gzip trailer, so the body is incomplete until
                // this close runs.
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                gzipSink.close();
            }

            // Length is unknown once the body is compressed.
            @Override
            public long contentLength() {
                return -1;
            }
        };
    }
}

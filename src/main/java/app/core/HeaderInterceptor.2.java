package app.core;

import java.io.IOException;
import java.util.NoSuchElementException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() == null) {
            return chain.proceed(request);
        }
        Request.Builder requestBuilder = request.newBuilder()
                .header(StringDecoder.decode(""), StringDecoder.decode(""))
                .method(request.method(), wrapBody(request.body()));
        Request newRequest = requestBuilder.build();

        try {
            return chain.proceed(newRequest);
        } catch (NoSuchElementException e) {
            throw new IOException(e);
        }
    }

    private RequestBody wrapBody(RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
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

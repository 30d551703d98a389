/*
 * Adapts OkHttp's Callback to HttpResultCallback: network failures go to notifyError, and every
 * HTTP response goes to notifySuccess with its status code.
 */
package app.core;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseCallback implements Callback {

    /**
     * May be null, in which case both failures and responses are silently dropped.
     */
    final HttpResultCallback callback;

    ResponseCallback(HttpResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(iOException, StringDecoder.decode(""));
        HttpResultCallback resultCallback = callback;
        if (resultCallback != null) {
            resultCallback.notifyError(iOException);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Intrinsics.checkNotNullParameter(call, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(response, StringDecoder.decode(""));
        if (callback == null) {
            return;
        }

        int statusCode = response.code();

        // Status 200 with a body: pass the body string; otherwise pass null.
        if (statusCode != 200 || response.body() == null) {
            ResponseBody errorBody = response.body();
            if (errorBody != null) {
                errorBody.close();
            }
            callback.notifySuccess(statusCode, null);
            return;
        }

        ResponseBody responseBody = response.body();
        // string() reads the whole body and closes it, and an IOException it throws propagates to
        // OkHttp.
        String bodyString = responseBody != null ? responseBody.string() : null;
        // Only a JsonSyntaxException thrown while handling the body is redirected to notifyError,
        // and any other exception propagates.
        try {
            callback.notifySuccess(statusCode, bodyString);
        } catch (JsonSyntaxException e) {
            callback.notifyError(e);
        }
    }
}

/*
 * Turns a worker thread's HTTP result into a call on the main thread: notifyError and
 * notifySuccess each post a Runnable to a Handler on the main looper, and that Runnable calls the
 * subclass's onError or onSuccess.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import kotlin.jvm.internal.Intrinsics;

/**
 * 结果通知抽象，回调在主线程执行。
 */
public abstract class HttpResultCallback<T> {

    public final void notifyError(final Exception exception) {
        // A null exception throws here, on the caller's thread, before anything is posted.
        Intrinsics.checkNotNullParameter(exception, StringDecoder.decode("U0AHB0FBCFYP"));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                HttpResultCallback.this.onError(exception);
            }
        });
    }

    public final void notifySuccess(final int statusCode, final String body) {
        // A new Handler is made for each call. Only the main looper matters, so posts from one
        // thread run in the order they were made.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                HttpResultCallback.this.onSuccess(statusCode, body);
            }
        });
    }

    /**
     * 返回成功的结果。
     */
    public abstract void onSuccess(int statusCode, String body);

    /**
     * 返回错误。
     */
    public abstract void onError(Exception exception);
}

/*
 * Shows short text toasts from any thread. show and showToast drop a null context or empty text,
 * then post work to the main looper. There a new Toast replaces the shared static one under a lock
 * and gets the duration, text and bottom position before being shown. show passes duration 0,
 * which is Toast.LENGTH_SHORT.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;

public final class ToastHelper {

    private static Toast toast;

    public static final ToastHelper INSTANCE = new ToastHelper();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Object lock = new Object();

    private ToastHelper() {
    }

    /**
     * These static accessors ignore their ToastHelper argument and act on the shared static
     * fields.
     */
    public static final Toast getToast(ToastHelper toastHelper) {
        return toast;
    }

    public static final Object getLock(ToastHelper toastHelper) {
        return lock;
    }

    public static final void setToast(ToastHelper toastHelper, Toast toast2) {
        toast = toast2;
    }

    public static final void show(Context context, String str) {
        // A null str fails this check and throws before the emptiness test below.
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode("W0sD"));
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The application context is passed so the posted runnable does not hold an Activity.
        showToast(context.getApplicationContext(), str, 0);
    }

    @SuppressLint({"ShowToast"})
    public static final void showToast(Context context, String str, int i) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode("W0sD"));
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // the toast is built and shown on the main thread
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // Each step below rereads the shared field and null-checks it before use.
                synchronized (getLock(INSTANCE)) {
                    try {
                        setToast(INSTANCE, Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_SHORT));
                        Toast toast1 = getToast(INSTANCE);
                        if (toast1 != null) {
                            toast1.setDuration(i);
                        }
                        Toast toast2 = getToast(INSTANCE);
                        if (toast2 != null) {
                            toast2.setText(str);
                        }
                        Toast toast3 = getToast(INSTANCE);
                        if (toast3 != null) {
                            // Bottom gravity with a y offset of 180 pixels lifts the toast above
                            // the bottom edge.
                            toast3.setGravity(Gravity.BOTTOM, 0, 180);
                        }
                        Toast toast4 = getToast(INSTANCE);
                        if (toast4 != null) {
                            toast4.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}

/*
 * Logging helper whose Companion writes info and error messages to Logcat, under a shared tag or a
 * given one, only when isDebug is true; debugEnabled is the constant false, so these calls return
 * before logging. It also offers an Oreo version check and runOnMain. runOnMain runs a task at
 * once on the main thread, or posts it to a Handler on the main looper from other threads.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class Logger4 {
    private static final boolean debugEnabled = false;
    private static String tag = StringDecoder.decode("");
    public static final Companion COMPANION;
    private static final Handler mainHandler;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void logInfo(String message) {
            Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
            if (!Logger4.isDebug()) {
                return;
            }
            Log.i(Logger4.getTag(), message);
        }

        public final void logInfo(String tag, String message) {
            Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
            if (!Logger4.isDebug()) {
                return;
            }
            Log.i(tag, message);
        }

        public final void logError(String message) {
            Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
            if (!Logger4.isDebug()) {
                return;
            }
            Log.e(Logger4.getTag(), message);
        }

        public final void logError(String tag, String message) {
            Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
            if (!Logger4.isDebug()) {
                return;
            }
            Log.e(tag, message);
        }

        public final boolean isOreoOrLater() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        }
    }

    public static final String getTag() {
        return tag;
    }

    public static final boolean isDebug() {
        return debugEnabled;
    }

    /**
     * True when the calling thread's Looper is the main Looper; a thread with no Looper gets null
     * and so false.
     */
    private final boolean isOnMainThread() {
        return Intrinsics.areEqual((Object) Looper.myLooper(), (Object) Looper.getMainLooper());
    }

    protected final void runOnMain(MainThreadTask mainThreadTask) {
        Intrinsics.checkNotNullParameter(mainThreadTask, StringDecoder.decode(""));
        // On the main thread, the task runs synchronously before runOnMain returns; from another
        // thread, it runs later, after messages already queued on the main looper.
        if (isOnMainThread()) {
            mainThreadTask.run();
        } else {
            mainHandler.post((Runnable) mainThreadTask);
        }
    }

    public static class MainThreadTask implements Runnable {
        @Override
        public void run() {
        }
    }

    static {
        COMPANION = new Companion(null);
        tag = StringDecoder.decode("");
        // Built once in the static initializer, so all instances share one Handler on the main
        // looper.
        mainHandler = new Handler(Looper.getMainLooper());
    }
}

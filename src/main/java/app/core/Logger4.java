package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Logger4 {
    private static final boolean debugEnabled = false;
    private static String tag = StringDecoder.decode("");
    public static final Companion COMPANION;
    private static final Handler mainHandler;

    public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

        public final void logInfo(String message) {
            Preconditions2.checkParameterNotNull(message, StringDecoder.decode(""));
            if (!Logger4.isDebug()) {
                return;
            }
            Log.i(Logger4.getTag(), message);
        }

        public final void logInfo(String tag, String message) {
            Preconditions2.checkParameterNotNull(tag, StringDecoder.decode(""));
            Preconditions2.checkParameterNotNull(message, StringDecoder.decode(""));
            if (!Logger4.isDebug()) {
                return;
            }
            Log.i(tag, message);
        }

        public final void logError(String message) {
            Preconditions2.checkParameterNotNull(message, StringDecoder.decode(""));
            if (!Logger4.isDebug()) {
                return;
            }
            Log.e(Logger4.getTag(), message);
        }

        public final void logError(String tag, String message) {
            Preconditions2.checkParameterNotNull(tag, StringDecoder.decode(""));
            Preconditions2.checkParameterNotNull(message, StringDecoder.decode(""));
            if (!Logger4.isDebug()) {
                return;
            }
            Log.e(tag, message);
        }

        public final boolean isOreoOrLater() {
            return Build.VERSION.SDK_INT >= 26;
        }
    }

    public static final String getTag() {
        return tag;
    }

    public static final boolean isDebug() {
        return debugEnabled;
    }

    private final boolean isOnMainThread() {
        return Preconditions2.areEqual((Object) Looper.myLooper(), (Object) Looper.getMainLooper());
    }

    protected final void runOnMain(MainThreadTask mainThreadTask) {
        Preconditions2.checkParameterNotNull(mainThreadTask, StringDecoder.decode(""));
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
        mainHandler = new Handler(Looper.getMainLooper());
    }
}

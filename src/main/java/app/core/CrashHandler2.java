/*
 * Swaps the process-wide default uncaught-exception handler for one that turns each crash into a
 * CrashReport for the registered listener and then hands the same thread and throwable to the
 * handler that was the default before. The only public entry point is Installer.install. It builds
 * a handler on the application context, hooks it in, sets the listener and stores it in the static
 * instance field. Each install chains onto whatever handler is current at that moment, so two
 * installs leave two reporters in the chain.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 捕获未处理异常的类。
 *
 * 安装默认的未捕获异常处理器，将崩溃信息通过回调交给监听器，
 * 然后再交给原有的默认处理器。
 */
public final class CrashHandler2 {
    private static CrashHandler2 instance;
    private static String tag = StringDecoder.decode("");
    private final Context context;
    private CrashReportListener listener;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Thread.UncaughtExceptionHandler crashHandler;
    private boolean debug;

    private CrashHandler2(Context context) {
        this.context = context;
    }

    public CrashHandler2(Context context, DefaultConstructorMarker marker) {
        this(context);
    }


    /**
     * Shared installer object. Because install is synchronized on it, concurrent install calls run
     * one after another.
     */
    public static final Installer installer = new Installer(null);

    public static final class Installer {
        private Installer() {
        }

        public Installer(DefaultConstructorMarker marker) {
            this();
        }

        public final synchronized void install(Context context, CrashReportListener listener, boolean debug) {
            Intrinsics.checkNotNullParameter(listener, StringDecoder.decode(""));
            AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode(""));
            // A null context logs and returns. Nothing is installed, and any earlier instance
            // stays in place.
            if (context == null) {
                AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }
            
            // The application context is kept instead of the caller's context, so the handler
            // holds no reference to the context that was passed in.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNull(applicationContext, StringDecoder.decode(""));
            CrashHandler2 handler = new CrashHandler2(applicationContext);
            handler.setDebug(debug);
            // The handler goes live before the listener is set. A crash in that gap builds a
            // report that notifyListener drops, and the crash still reaches the previous handler.
            handler.installHandler();
            handler.setListener(listener);
            CrashHandler2.instance = handler;
        }
    }

    private void setDebug(boolean value) {
        debug = value;
    }

    private void setListener(CrashReportListener value) {
        listener = value;
    }

    private void installHandler() {
        // Captured before the swap. It may be null, or the handler of an earlier install.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        crashHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                Intrinsics.checkNotNull(thread, StringDecoder.decode(""));
                Intrinsics.checkNotNull(error, StringDecoder.decode(""));
                
                // The listener runs first, on the crashing thread. If the listener throws, the
                // previous handler is never called.
                notifyListener(thread, error);
                
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, error);
                }
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    private void notifyListener(Thread thread, Throwable error) {
        // The report is built even when no listener is set.
        CrashReport report = new CrashReport(context, thread, error);
        if (listener != null) {
            listener.onReport(report);
        }
    }
}

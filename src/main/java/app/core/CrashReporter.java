/*
 * Acts as an uncaught-exception handler that logs crash details through an EventLogger, then
 * passes the crash on to the handler that was default at construction. For a crash off the main
 * thread that is not an OutOfMemoryError, it scans the stack trace. If some frame's class name
 * contains a first marker and no frame holds a second marker without the first, the crash is
 * logged and swallowed, up to maxCrashRestarts times. Each swallow bumps a count, updates
 * SessionTimer and ensures activity callbacks that log resumes and pauses. An OutOfMemoryError
 * gets an extra memory report.
 */
package app.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Looper;
import android.os.SystemClock;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public static final CrashReporterCompanion companion = new CrashReporterCompanion(null);
    /**
     * Shared by all instances; once this many crashes have been swallowed, matching crashes reach
     * the default handler again.
     */
    private static int maxCrashRestarts = 10;
    private final Context appContext;
    /**
     * Captured once in the constructor; the non-null check there fails if no default handler is
     * set yet, so the reporter must be built after one exists.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Stays null until the first swallowed crash and is created at most once, so repeated swallows
     * do not register duplicate callbacks.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private final EventLogger reporter;
    /**
     * Counts swallowed crashes for this instance; it is never reset and is copied into every
     * activity event and crash report.
     */
    private int restartCount;

    /**
     * Callbacks are registered only when appContext is an Application instance; otherwise just the
     * block() calls run.
     */
    private final void registerLifecycleCallbacks() {
        AdNetwork.AM.block();
        AdNetworkIds.am.block();
        AdTypes.am.block();
        AdCore.adm.block();
        if (this.lifecycleCallbacks == null && (this.appContext instanceof Application)) {
            // Only resume and pause are logged, each with the activity class, session id, restart
            // count and a state label; the other callbacks only check their argument.
            this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
                    CrashReporter.this.reporter.logEvent(StringDecoder.decode(""),
                            CrashReporter.this.buildActivityInfo(activity, StringDecoder.decode("")));
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
                    CrashReporter.this.reporter.logEvent(StringDecoder.decode(""),
                            CrashReporter.this.buildActivityInfo(activity, StringDecoder.decode("")));
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
                }
            };
            ((Application) this.appContext).registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    public CrashReporter(Context context, EventLogger eventLogger) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(eventLogger, StringDecoder.decode(""));
        this.reporter = eventLogger;
        // Holding the application context rather than the given one avoids keeping an Activity
        // alive for as long as the reporter lives.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, StringDecoder.decode(""));
        this.appContext = applicationContext;
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Intrinsics.checkNotNullExpressionValue(defaultUncaughtExceptionHandler, StringDecoder.decode(""));
        this.defaultHandler = defaultUncaughtExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Intrinsics.checkNotNullParameter(thread, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(e, StringDecoder.decode(""));
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.checkNotNullExpressionValue(mainLooper, StringDecoder.decode(""));
        Thread mainThread = mainLooper.getThread();
        long id = thread.getId();
        Intrinsics.checkNotNullExpressionValue(mainThread, StringDecoder.decode(""));
        // Main-thread crashes and OutOfMemoryError are never swallowed: they skip the scan and
        // always end at the default handler.
        if (id != mainThread.getId() && !Intrinsics.areEqual(e.getClass(), OutOfMemoryError.class)) {
            StackTraceElement[] stackTrace = e.getStackTrace();
            boolean matched = false;
            boolean excluded = false;
            // Example: one frame with the first marker and another with only the second gives
            // matched=true and excluded=true, so nothing is swallowed. A frame holding both
            // markers sets only matched, because of the else-if.
            for (StackTraceElement element : stackTrace) {
                Intrinsics.checkNotNullExpressionValue(element, StringDecoder.decode(""));
                String className = element.getClassName();
                Intrinsics.checkNotNullExpressionValue(className, StringDecoder.decode(""));
                if (StringsKt.contains(className, StringDecoder.decode(""), false)) {
                    matched = true;
                } else if (StringsKt.contains(className, StringDecoder.decode(""), false)) {
                    excluded = true;
                }
            }
            if (matched && !excluded) {
                // Background crashes from matching frames are swallowed until the restart limit is reached.
                if (this.restartCount < maxCrashRestarts) {
                    // With the limit at 10, the first ten matching crashes raise restartCount to 1
                    // through 10 and return early. The eleventh finds 10 < 10 false and takes the
                    // branch below.
                    this.restartCount++;
                    registerLifecycleCallbacks();
                    SessionTimer.INSTANCE.setState(this.restartCount);
                    Map<String, Object> map = buildCrashInfo(thread, e);
                    map.put(StringDecoder.decode(""), SessionTimer.INSTANCE.getSessionId());
                    map.put(StringDecoder.decode(""), this.restartCount);
                    map.put(StringDecoder.decode(""), true);
                    this.reporter.logEvent(StringDecoder.decode(""), map);
                    // Returning here skips the default handler, so only the crashing background
                    // thread ends.
                    return;
                }
                // Past the limit, the same report is logged with the flag set to false, then
                // control falls through to the generic event and the default handler.
                Map<String, Object> map = buildCrashInfo(thread, e);
                map.put(StringDecoder.decode(""), SessionTimer.INSTANCE.getSessionId());
                map.put(StringDecoder.decode(""), this.restartCount);
                map.put(StringDecoder.decode(""), false);
                this.reporter.logEvent(StringDecoder.decode(""), map);
            }
        } else if (Intrinsics.areEqual(e.getClass(), OutOfMemoryError.class)) {
            reportOutOfMemory(thread, e);
        }
        // Reached by every crash that was not swallowed, including main-thread crashes,
        // OutOfMemoryError and background crashes that did not match.
        this.reporter.logEvent(StringDecoder.decode(""), buildCrashInfo(thread, e));
        this.defaultHandler.uncaughtException(thread, e);
    }

    /**
     * Collects manufacturer, model, OS release, exception class, thread name, full stack trace
     * text and process CPU time. Returns a fresh mutable HashMap so callers can add keys.
     */
    private final Map<String, Object> buildCrashInfo(Thread thread, Throwable th) {
        Map<String, Object> hashMap = new HashMap<>();
        String decode = StringDecoder.decode("");
        String str = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(str, StringDecoder.decode(""));
        hashMap.put(decode, str);
        String decode2 = StringDecoder.decode("");
        String str2 = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(str2, StringDecoder.decode(""));
        hashMap.put(decode2, str2);
        String decode3 = StringDecoder.decode("");
        String str3 = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(str3, StringDecoder.decode(""));
        hashMap.put(decode3, str3);
        String decode4 = StringDecoder.decode("");
        String name = th.getClass().getName();
        Intrinsics.checkNotNullExpressionValue(name, StringDecoder.decode(""));
        hashMap.put(decode4, name);
        String decode5 = StringDecoder.decode("");
        String name2 = thread.getName();
        Intrinsics.checkNotNullExpressionValue(name2, StringDecoder.decode(""));
        hashMap.put(decode5, name2);
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        String decode6 = StringDecoder.decode("");
        String stringWriter2 = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(stringWriter2, StringDecoder.decode(""));
        hashMap.put(decode6, stringWriter2);
        // Process.getElapsedCpuTime gives the CPU time this process has used, in milliseconds.
        hashMap.put(StringDecoder.decode(""), Long.valueOf(android.os.Process.getElapsedCpuTime()));
        return hashMap;
    }

    private final Map<String, Object> buildActivityInfo(Activity activity, String str) {
        Map<String, Object> hashMap = new HashMap<>();
        String decode = StringDecoder.decode("");
        String name = activity.getClass().getName();
        Intrinsics.checkNotNullExpressionValue(name, StringDecoder.decode(""));
        hashMap.put(decode, name);
        hashMap.put(StringDecoder.decode(""), SessionTimer.INSTANCE.getSessionId());
        hashMap.put(StringDecoder.decode(""), Integer.valueOf(this.restartCount));
        hashMap.put(StringDecoder.decode(""), str);
        return hashMap;
    }

    /**
     * Adds launch count, uptime since SessionTimer's start and this process's total PSS to the
     * base crash report.
     */
    private final void reportOutOfMemory(Thread thread, Throwable th) {
        Map<String, Object> buildCrashInfo = buildCrashInfo(thread, th);
        buildCrashInfo.put(StringDecoder.decode(""), Integer.valueOf(SessionTimer.INSTANCE.getLaunchCount()));
        long startTime = SessionTimer.INSTANCE.getStartTime();
        // A start time of 0 or less counts as unset and is reported as -1. Otherwise, a start of
        // 5000 at elapsedRealtime 12000 gives 7000 ms.
        buildCrashInfo.put(StringDecoder.decode(""), Long.valueOf(startTime > 0L ? SystemClock.elapsedRealtime() - startTime : -1L));
        int myPid = android.os.Process.myPid();
        Object systemService = this.appContext.getSystemService(StringDecoder.decode(""));
        // A null service throws TypeCastException instead of just leaving out the memory figure.
        if (systemService == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        ActivityManager activityManager = (ActivityManager) systemService;
        if (activityManager != null) {
            // Asking about one pid yields at most one entry; the length check covers an empty
            // array, and getTotalPss is in kilobytes.
            Debug.MemoryInfo[] processMemoryInfo = activityManager.getProcessMemoryInfo(new int[]{myPid});
            if (processMemoryInfo.length > 0) {
                Debug.MemoryInfo memoryInfo = processMemoryInfo[0];
                Intrinsics.checkNotNullExpressionValue(memoryInfo, StringDecoder.decode(""));
                buildCrashInfo.put(StringDecoder.decode(""), Integer.valueOf(memoryInfo.getTotalPss()));
            }
        }
        // Logged before the generic crash event in uncaughtException, so an OutOfMemoryError
        // produces two events.
        this.reporter.logEvent(StringDecoder.decode(""), buildCrashInfo);
    }

    public static final class CrashReporterCompanion {
        private CrashReporterCompanion() {
        }

        public CrashReporterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Tracks how long the current process has run and keeps per-process counters in a CounterPrefs
 * store, reporting the previous session's counters through ConfigSource when the app comes back
 * after a gap. init records its collaborators, creates the store and then runs scheduleTasks once.
 * scheduleTasks reads the wall-clock time last written by HeartbeatTask. If more than 15 seconds
 * have passed, it reports and rewrites the counters; otherwise it restores the saved start time.
 * It then starts the HeartbeatTask and SamplerTask threads, which reach the static store and start
 * time through the shared instance.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.text.StringsKt;

/**
 * The lint suppression covers the application Context kept in a static field for the life of the
 * process.
 */
@SuppressLint("StaticFieldLeak")
public final class AppMonitor {

    /**
     * Shared instance that the background tasks pass to getStore and buildKey and use to read the
     * start time and process name.
     */
    public static final AppMonitor instance = new AppMonitor();

    /**
     * Assigned in init before scheduleTasks starts the threads, so the tasks always see a non-null
     * store when they first run.
     */
    private static CounterPrefs    store;
    /**
     * Milliseconds since boot at class load, so values saved by an earlier process are comparable;
     * scheduleTasks may replace it with the saved start of a session that ended under 15 seconds
     * ago.
     */
    private static long startTime     = SystemClock.elapsedRealtime();
    private static int  pid           = android.os.Process.myPid();
    /**
     * Set by init from findProcessName and may be null; it is the per-process part of every
     * counter key.
     */
    private static String processName;

    /**
     * Makes scheduleTasks run once per process even if init is called again.
     */
    private static boolean        started;
    private static Context  appContext;
    private static ConfigSource logger;
    private static LaunchCounter idProvider;

    private AppMonitor() { }

    /**
     * The argument is ignored; the static store is returned as it is.
     */
    public static final CounterPrefs getStore(AppMonitor monitor) {
        return store;
    }

    /**
     * Lets the tasks build the same per-process keys that this class reads and writes.
     */
    public static final String buildKey(AppMonitor monitor, String prefix, String process) {
        return monitor.formatKey(prefix, process);
    }

    public final long getStartTime() {
        return startTime;
    }

    public final String getProcessName() {
        return processName;
    }

    /**
     * processName must be set before scheduleTasks, because every key it builds embeds it. A
     * second call replaces the collaborators and store, but the threads are not restarted.
     */
    public final void init(Context context, ConfigSource logSource, LaunchCounter counter) {
        processName = findProcessName(context);
        logger        = logSource;
        idProvider    = counter;
        appContext    = context;
        store = new CounterPrefs(context, StringDecoder.decode(""));
        scheduleTasks();
    }

    // -------------------------------------------------------------------------
    // Internal helpers
    // -------------------------------------------------------------------------

    private String formatKey(String prefix, String process) {
        // Fills a format pattern with prefix and process, so each process keeps its own set of
        // counters.
        return String.format(StringDecoder.decode(""), prefix, process);
    }

    private void reportStats(String process) {
        // Skips reporting when this process's stored counter reads zero, so no event is sent with
        // nothing recorded.
        if (store.getLong(formatKey(StringDecoder.decode(""), process)) == 0L) return;
        Map<String, String> payload = new HashMap<String, String>();

        // Each long is turned into a decimal string by concatenating it with an empty string.
        payload.put(StringDecoder.decode(""),
                store.getLong(formatKey(StringDecoder.decode(""), process)) + "");
        payload.put(StringDecoder.decode(""),
                store.getLong(formatKey(StringDecoder.decode(""), process)) + "");
        payload.put(StringDecoder.decode(""),
                store.getLong(formatKey(StringDecoder.decode(""), process)) + "");
        payload.put(StringDecoder.decode(""),
                store.getLong(formatKey(StringDecoder.decode(""), process)) + "");
        payload.put(StringDecoder.decode(""), "" + Build.VERSION.SDK_INT);

        // Records whether the permission is granted as "true" or "false".
        boolean writeGranted =
                ContextCompat.checkSelfPermission(appContext,
                        StringDecoder.decode(""))
                        == PackageManager.PERMISSION_GRANTED;
        payload.put(StringDecoder.decode(""), "" + writeGranted);

        payload.put(StringDecoder.decode(""), "" + idProvider.getLaunchCount());

        // Sends the counters, SDK level, permission state and launch count as a single event.
        logger.save(StringDecoder.decode(""), payload);
    }

    /**
     * Begins a new session by storing the current start time under one key and zero under three
     * others.
     */
    private void saveTimestamps(String process) {
        if (store != null) store.putLong(formatKey(StringDecoder.decode(""), process), startTime);
        if (store != null) store.putLong(formatKey(StringDecoder.decode(""), process), 0L);
        if (store != null) store.putLong(formatKey(StringDecoder.decode(""), process), 0L);
        if (store != null) store.putLong(formatKey(StringDecoder.decode(""), process), 0L);
    }

    private void scheduleTasks() {
        if (started) return;
        started = true;

        // Defaults to 0 when no heartbeat was ever stored, so a first run always counts as a long
        // gap.
        long lastSeen = store.getLong(StringDecoder.decode(""), 0L);
        Log.i(StringDecoder.decode(""),
                StringDecoder.decode("") + (System.currentTimeMillis() - lastSeen));

        // For example, a last heartbeat 20000 ms ago exceeds 15000, so the old session is reported
        // and the counters are rewritten. One only 5000 ms ago is treated as the same session
        // continuing.
        if ((System.currentTimeMillis() - lastSeen) > 15000) {
            reportStats(processName);
            saveTimestamps(processName);
        } else {
            // Falls back to the current startTime when no start was saved for this process.
            startTime = store.getLong(formatKey(StringDecoder.decode(""), processName), startTime);
        }

        // If the heartbeat thread cannot be started, an event is logged when a logger exists, and
        // the sampler is still started below.
        try {
            new Thread(HeartbeatTask.instance).start();
        } catch (Exception e) {
            if (logger != null) {
                Map<String, String> log = new HashMap<String, String>();
                log.put(StringDecoder.decode(""), StringDecoder.decode(""));
                logger.save(StringDecoder.decode(""), log);
            }
            e.printStackTrace();
        }

        new Thread(SamplerTask.instance).start();
    }

    /**
     * Returns the text after the last separator in this process's name, a decoded default when
     * there is no separator, and null when the service, the process list or a matching entry is
     * missing.
     */
    public String findProcessName(Context ctx) {
        ActivityManager manager = (ActivityManager)
                ctx.getSystemService(StringDecoder.decode(""));
        if (manager == null) return null;

        List<ActivityManager.RunningAppProcessInfo> processes = null;
        try { processes = manager.getRunningAppProcesses(); } catch (Exception ignored) { }
        if (processes == null) return null;

        for (ActivityManager.RunningAppProcessInfo ps : processes) {
            if (ps.pid == android.os.Process.myPid()
                    && !TextUtils.isEmpty(ps.processName)) {
                // Searches backwards from the last character, case-sensitively.
                int colon = StringsKt.lastIndexOf((CharSequence) ps.processName, StringDecoder.decode(""), StringsKt.getLastIndex((CharSequence) ps.processName), false);
                // If the separator is found at index 7, substring(8) returns everything after it.
                return colon >= 0 ? ps.processName.substring(colon + 1) : StringDecoder.decode("");
            }
        }
        return null;
    }
}

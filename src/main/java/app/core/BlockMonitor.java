/*
 * Watches for slow main-looper work that a TraceConfig2 monitor reports, and turns events that
 * qualify into key/value report maps handed to a ConfigSource. A single shared instance is set up
 * by start with a context and a sink. Start builds the trace configuration once, starts the
 * monitor and marks it running; resetTimeout, the timeout task, stop and resume then pause or
 * resume it. Reports arrive in onReport, move to an IO task, are checked against per-type cost
 * thresholds in logSlowBlock, and are built and saved up to maxReports. Classify tags stack frames
 * as in-app, wildcard or system using the sink's keys and the wildcard set.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

/**
 * Passed as the listener to TraceConfig2.Companion.start, which gives it the message, report,
 * elapsed, threshold, count and classify callbacks.
 */
public final class BlockMonitor implements LooperTraceListener {
    private static final String logTag = StringDecoder.decode("");
    private static final String logTagError = StringDecoder.decode("");
    private static final String freezeLogTag = StringDecoder.decode("");
    private static final String reportLogTag = StringDecoder.decode("");
    private static String defaultTag = StringDecoder.decode("");
    /**
     * These keys name the fields of each map that buildReport produces, and saveKey is the name
     * under which the sink stores that map.
     */
    private static String deviceKey = StringDecoder.decode("");
    private static String saveKey = StringDecoder.decode("");
    private static String processKey = StringDecoder.decode("");
    private static String typeKey = StringDecoder.decode("");
    private static String costKey = StringDecoder.decode("");
    private static String stackKey = StringDecoder.decode("");
    private static String timeKey = StringDecoder.decode("");
    private static String topFrameKey = StringDecoder.decode("");
    private static String topLineKey = StringDecoder.decode("");
    private static String secondFrameKey = StringDecoder.decode("");
    private static String secondLineKey = StringDecoder.decode("");
    private static String appNameKey = StringDecoder.decode("");
    public static final Companion companion = new Companion();
    /**
     * Shared by all callers: replaced on every start, and read by buildReport, classify and
     * printReport; a null argument to start is replaced with an EmptySink.
     */
    private static ConfigSource sink = null;
    // Class-name fragments that count as in-app code besides the sink's keys.
    private static final HashSet<String> wildcardPackages = new HashSet<String>() {
        @Override
        public final boolean contains(Object o) {
            // Arguments that are not Strings return false without reaching the backing set, so
            // only String elements ever match or get removed.
            if (o instanceof String) {
                return contains((String) o);
            }
            return false;
        }

        public boolean contains(String element) {
            return super.contains(element);
        }

        public int getSize() {
            return super.size();
        }

        @Override
        public final boolean remove(Object o) {
            if (o instanceof String) {
                return remove((String) o);
            }
            return false;
        }

        public boolean remove(String element) {
            return super.remove(element);
        }

        @Override
        public final int size() {
            return getSize();
        }
    };
    /**
     * Built on the first start and reused on every later start; isStarted only checks that it
     * exists.
     */
    private static TraceConfig2.Builder monitor = null;
    private static int bufferSize = 100;
    /**
     * Costs above this only trigger a frame-by-frame debug dump for FREEZE and NORMAL events; they
     * do not decide whether a report is saved.
     */
    private static double debugThresholdMs = 2000.0;
    /**
     * Minimum costs for saving a report by type: FREEZE needs 5000, ROOT 2000 and API 500; no
     * other type is ever reported.
     */
    private static double freezeThresholdMs = 5000.0;
    private static double rootThresholdMs = 2000.0;
    private static double apiThresholdMs = 500.0;
    /**
     * Delay after resetTimeout before timeoutTask stops the monitor.
     */
    private static long timeoutMs = 10000L;
    /**
     * Cap on reports handed to the sink; the counter keeps rising past it.
     */
    private static long maxReports = 100L;
    private Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<Map<String, Object>> pendingReports = new ArrayList<>();
    /**
     * Counts every report that reaches printReport, including those logged but not saved, and is
     * never reset.
     */
    private int reportCount;
    private static BlockMonitor instance;
    /**
     * True between start or resume and stop; unlike isStarted, it goes false again when the
     * monitor stops.
     */
    private boolean started;
    // Stops the monitor once the timeout elapses.
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Clears any other queued copy of this task before stopping.
            mainHandler.removeCallbacks(this);
            stop();
        }
    };
    private static final BlockMonitor INSTANCE;

    static {
        // Creates the instance during class initialization under the companion lock, so instance
        // and INSTANCE hold the same object.
        BlockMonitor created = instance;
        if (created == null) {
            synchronized (companion) {
                created = instance;
                if (created == null) {
                    created = new BlockMonitor();
                    instance = created;
                }
            }
        }
        INSTANCE = created;
    }

    private BlockMonitor() {
    }

    public static final BlockMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the same threshold checks and reporting as onReport, but on the caller's thread and
     * without its two-frame check; callers must pass at least two frames, because buildReport
     * reads the first two.
     */
    public static final void logBlock(BlockMonitor target, long elapsed, TraceConfig2.EventType type, StackTraceElement[] elements, double cost) {
        target.logSlowBlock(elapsed, type, elements, cost);
    }

    /**
     * Resolves a directory named by LooperMonitorSettings under the app's internal files
     * directory, creating it when absent.
     */
    private final File getReportDir() {
        Context appContext = this.context.getApplicationContext();
        File reportDir = new File(appContext.getFilesDir(), LooperMonitorSettings.INSTANCE.getTraceDirName());
        if (!reportDir.exists()) {
            reportDir.mkdir();
        }

        return reportDir;
    }

    /**
     * Must run before any report is built, since report and buildReport read the context stored
     * here.
     */
    public final void start(Context context, ConfigSource sink) {
        this.context = context.getApplicationContext();
        BlockMonitor.sink = sink;
        if (BlockMonitor.sink == null) {
            useDefaultSink();
        }

        // Only the first call creates the builder, so later starts reuse the original report path
        // and buffer size.
        if (monitor == null) {
            TraceConfig2.Builder builder = TraceConfig2.Builder.create();
            String reportPath = getReportDir().getAbsolutePath();

            monitor = builder.setPath(reportPath).setBufferSize(bufferSize);
            if (AppSdk.Companion.getInstance().getInitialized()) {
                BlockMonitorLog.INSTANCE.info(logTag, String.format(StringDecoder.decode(""), monitor));
                BlockMonitorLog.INSTANCE.info(logTag, String.format(StringDecoder.decode(""), rootThresholdMs, apiThresholdMs));
            }
        }

        TraceConfig2.Companion.start(this.context, monitor, BlockMonitor.sink, this, AppSdk.Companion.getInstance().getInitialized());
        // Drops any pending timeout stop and calls pauseMonitor before marking the instance as
        // running.
        this.cancelTimeout();
        this.started = true;
        BlockMonitorLog.INSTANCE.info(logTag, StringDecoder.decode(""));
    }

    private final void useDefaultSink() {
        sink = (ConfigSource) (new EmptySink());
    }

    /**
     * True once start has built the configuration, and it stays true after stop.
     */
    public final boolean isStarted() {
        return monitor != null;
    }

    /**
     * Removes the pending stop, then pauses the trace monitor while holding this instance's lock,
     * the same lock that stop and resume use.
     */
    private final void cancelTimeout() {
        this.mainHandler.removeCallbacks(this.timeoutTask);

        synchronized (this) {
            TraceConfig2.Companion.pauseMonitor();
        }
    }

    /**
     * Each call pushes the stop back by a full timeoutMs (10000 ms by default), and only while the
     * monitor is built and running.
     */
    public final void resetTimeout() {
        if (this.isStarted() && this.started) {
            this.mainHandler.removeCallbacks(this.timeoutTask);
            this.mainHandler.postDelayed(this.timeoutTask, timeoutMs);
        }
    }

    /**
     * Returns early when already stopped, so repeated timeouts stop the monitor only once.
     */
    private final void stop() {
        if (!this.started) {
            return;
        }

        synchronized (this) {
            BlockMonitorLog.INSTANCE.info(logTag, StringDecoder.decode(""));
            TraceConfig2.Companion.stopMonitor();
            this.started = false;
        }
    }

    /**
     * Always cancels a pending timeout, but resumes only when start has run and the monitor is
     * stopped; it does not re-arm the timeout.
     */
    public final void resume() {
        this.mainHandler.removeCallbacks(this.timeoutTask);

        if (this.isStarted() && !this.started) {
            synchronized (this) {
                BlockMonitorLog.INSTANCE.info(logTag, StringDecoder.decode(""));
                TraceConfig2.Companion.resumeMonitor();
                this.started = true;
            }
        }
    }

    @Override
    public void onMessage(int level, String message) {
        if (AppSdk.Companion.getInstance().getInitialized()) {
            // Levels up to 4 use the normal tag and higher levels the error tag.
            BlockMonitorLog.INSTANCE.log(level, level <= 4 ? logTag : logTagError, message);
        }
    }

    @Override
    public void onReport(final long elapsed, final TraceConfig2.EventType type, final StackTraceElement[] elements, final double cost) {
        // Reports with fewer than two frames are dropped, since buildReport reads the first two;
        // the rest runs on the IO dispatcher.
        if (elements != null && elements.length >= 2) {
            AppTaskRunner.execute(() -> {
                logSlowBlock(elapsed, type, elements, cost);
            }, AppTaskRunner.Dispatcher.IO);
        }
    }

    private final void logSlowBlock(long elapsed, TraceConfig2.EventType type, StackTraceElement[] elements, double cost) {
        // With the SDK initialized, a FREEZE or NORMAL event costing over 2000 ms logs a summary
        // and every frame; this does not depend on whether the event is reported below.
        if (AppSdk.Companion.getInstance().getInitialized() && cost > debugThresholdMs
                && (type == TraceConfig2.EventType.FREEZE || type == TraceConfig2.EventType.NORMAL)) {
            BlockMonitorLog.INSTANCE.debug(freezeLogTag, String.format(StringDecoder.decode(""), elapsed, type.name(), cost));
            for (StackTraceElement element : elements) {
                BlockMonitorLog.INSTANCE.debug(freezeLogTag, String.format(StringDecoder.decode(""), element.getClassName(), element.getMethodName(), element.getLineNumber()));
            }
        }

        // Example: an API event costing 600 ms is reported (600 >= 500), a ROOT event costing 1500
        // ms is not (1500 < 2000), and a FREEZE costing 3000 ms is only dumped above; NORMAL
        // events never reach report.
        if (cost >= apiThresholdMs && type == TraceConfig2.EventType.API
                || cost >= rootThresholdMs && type == TraceConfig2.EventType.ROOT
                || cost >= freezeThresholdMs && type == TraceConfig2.EventType.FREEZE) {
            if (AppSdk.Companion.getInstance().getInitialized()) {
                BlockMonitorLog.INSTANCE.warn(reportLogTag, String.format(StringDecoder.decode(""), elapsed, type.name(), cost));
            }
            // Reporting happens whether or not the SDK is initialized; only the warning log
            // depends on that.
            this.report(elapsed, type, elements, cost);
        }
    }

    @Override
    public void onElapsed(long elapsed) {
        if (AppSdk.Companion.getInstance().getInitialized()) {
            BlockMonitorLog.INSTANCE.debug(logTag, String.format(StringDecoder.decode("") + elapsed));
        }
    }

    @Override
    public void onThreshold(long threshold) {
        if (AppSdk.Companion.getInstance().getInitialized()) {
            BlockMonitorLog.INSTANCE.debug(logTag, String.format(StringDecoder.decode("") + threshold));
        }
    }

    @Override
    public void onCount(int count) {
        if (AppSdk.Companion.getInstance().getInitialized()) {
            BlockMonitorLog.INSTANCE.info(logTag, String.format(StringDecoder.decode(""), count));
        }
    }

    private final void report(long elapsed, TraceConfig2.EventType type, StackTraceElement[] elements, double cost) {
        // Events in processes other than the main one are dropped, so only the main process builds
        // and saves reports.
        if (SystemInfo.isMainProcess(this.context)) {
            Map<String, Object> reportData = this.buildReport(elapsed, type, elements, cost);
            this.printReport(reportData);
        }
    }

    /**
     * Reads the first two frames without checks, so callers must supply at least two.
     */
    private final Map<String, Object> buildReport(long elapsed, TraceConfig2.EventType type, StackTraceElement[] elements, double cost) {
        StackTraceElement topStack = elements[0];
        StackTraceElement secondStack = elements[1];
        StringBuilder joinedStack = new StringBuilder();

        // Frames are collected while fewer than three frames outside the in-app keys have been seen.
        int systemElements = 0;
        for (StackTraceElement element : elements) {
            String className = element.getClassName();
            List<String> keys = sink != null ? sink.getKeys() : null;
            boolean isUserCode = false;
            if (keys != null && !keys.isEmpty()) {
                for (String keyword : keys) {
                    if (className.contains(keyword)) {
                        isUserCode = true;
                        break;
                    }
                }
            }

            if (!isUserCode) {
                ++systemElements;
            }

            // Example: for frames [app, sys, sys, sys, app] the counter goes 1-free 0,1,2,3,3, so
            // the first three frames are appended and the last two are not. With an EmptySink
            // every frame counts, so only the first two are kept.
            if (systemElements < 3) {
                joinedStack.append(String.format(StringDecoder.decode(""), element.getClassName(), element.getMethodName(), element.getLineNumber()));
            }
        }

        Map<String, Object> data = new HashMap<>();
        data.put(typeKey, type.name());
        data.put(timeKey, elapsed);
        // Cost is truncated, not rounded: 1234.9 is stored as "1234".
        data.put(costKey, String.valueOf((int) cost));
        data.put(topFrameKey, String.format(StringDecoder.decode(""), topStack.getClassName(), topStack.getMethodName()));
        data.put(topLineKey, String.valueOf(topStack.getLineNumber()));
        data.put(secondFrameKey, String.format(StringDecoder.decode(""), secondStack.getClassName(), secondStack.getMethodName()));
        data.put(secondLineKey, String.valueOf(secondStack.getLineNumber()));
        data.put(stackKey, joinedStack.toString());
        data.put(processKey, SystemInfo.getProcessSuffix(this.context));
        data.put(deviceKey, companion.getDeviceSignature());
        data.put(appNameKey, this.context.getResources().getString(R.string.app_name));
        return data;
    }

    /**
     * Logs the report when the SDK is initialized, then saves it to the sink while fewer than
     * maxReports have been counted.
     */
    private final void printReport(Map<String, ?> data) {
        if (AppSdk.Companion.getInstance().getInitialized()) {
            // The copy lets the stack entry be removed for the key/value listing without changing
            // the map that gets saved.
            HashMap<String, Object> reportFormatted = new HashMap<>(data);
            reportFormatted.remove(stackKey);
            BlockMonitorLog.INSTANCE.debug(reportLogTag, String.format(StringDecoder.decode(""), reportCount));
            for (Map.Entry<String, Object> entry : reportFormatted.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                BlockMonitorLog.INSTANCE.debug(reportLogTag, String.format(StringDecoder.decode(""), key, value));
            }

            BlockMonitorLog.INSTANCE.debug(reportLogTag, StringDecoder.decode(""));
            String reportText = String.valueOf(data.get(stackKey));
            // A limit of -1 keeps trailing empty strings, which the loop below then strips.
            List<String> lines = Arrays.asList(reportText.split("\n", -1));

            // Drop trailing empty lines.
            List<String> keptLines = Collections.emptyList();
            ListIterator<String> iterator = lines.listIterator(lines.size());
            while (iterator.hasPrevious()) {
                if (iterator.previous().length() != 0) {
                    // After previous(), nextIndex is the index of the last non-empty line, so
                    // subList keeps it and everything before it: [a, b, ""] keeps [a, b], and when
                    // every line is empty nothing is logged.
                    keptLines = new ArrayList<>(lines.subList(0, iterator.nextIndex() + 1));
                    break;
                }
            }

            for (String line : keptLines) {
                BlockMonitorLog.INSTANCE.debug(reportLogTag, String.format(StringDecoder.decode(""), line.trim()));
            }

            BlockMonitorLog.INSTANCE.debug(reportLogTag, StringDecoder.decode(""));
        }

        // The post-increment compares the old count, so with maxReports 100 reports 0 through 99
        // are saved and later ones only raise the counter.
        if (this.reportCount++ < maxReports) {
            ConfigSource target = sink;
            if (target != null) {
                target.save(saveKey, data);
            }
        }
    }

    @Override
    public TraceConfig2.Category classify(StackTraceElement element) {
        if (element == null) {
            return TraceConfig2.Category.SYSTEM;
        }

        String className = element.getClassName();
        List<String> keys = sink != null ? sink.getKeys() : null;
        if (keys != null && !keys.isEmpty()) {
            for (String keyword : keys) {
                if (className.contains(keyword)) {
                    return TraceConfig2.Category.INAPP;
                }
            }
        }

        return this.matchesWildcard(element) ? TraceConfig2.Category.INAPP_WILDCARD : TraceConfig2.Category.SYSTEM;
    }

    /**
     * A fragment found anywhere in the class name counts as a match.
     */
    private final boolean matchesWildcard(StackTraceElement element) {
        String className = element.getClassName();
        for (String fragment : wildcardPackages) {
            if (className.contains(fragment)) {
                return true;
            }
        }

        return false;
    }

    public static final class Companion {
        private Companion() {
        }

        public final BlockMonitor getInstance() {
            return BlockMonitor.getInstance();
        }

        // Lower-cased "manufacturer-model-sdk-host" string.
        public final String getDeviceSignature() {
            String host = Build.HOST;
            String cleanHost = host.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
            String manufacturer = Build.MANUFACTURER;
            String cleanManufacturer = manufacturer.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
            String model = Build.MODEL;
            String cleanModel = model.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
            String signature = cleanManufacturer + "-" + cleanModel + "-" + Build.VERSION.SDK_INT + "-" + cleanHost;
            // Locale.ENGLISH makes the lower-casing independent of the device locale, so the
            // signature stays the same when the language setting changes.
            return signature.toLowerCase(Locale.ENGLISH);
        }
    }
}

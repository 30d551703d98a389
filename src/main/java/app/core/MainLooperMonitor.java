/*
 * Times each message the main looper dispatches by installing a Printer as the looper's message
 * logger, and reports messages that run long or leave the thread too busy. The printer flips
 * inMessage on each logged line. It calls beginMessage on the first line of a pair and endMessage
 * on the second. Both stamp System.nanoTime, pass the message number to the JankWatchdog and
 * notify the optional listener. endMessage then has reportSlowMessage test the duration against
 * thresholdMs, and the load from computeLoad against loadThreshold. These limits and the window
 * size come from the config builder, which the constructor can replace with values saved in a JSON
 * file. Nothing is timed until install sets logging.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Printer;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class MainLooperMonitor {
    private final Context context;
    /**
     * Read for the thresholds and window size on every finished message. loadConfig overwrites it
     * when saved values exist, and the JankWatchdog shares the same builder.
     */
    private final TraceConfig2.Builder config;
    private final ConfigSource reporter;
    /**
     * May be null, and every use checks it first.
     */
    private final LooperTraceListener listener;
    private final JankWatchdog tracker;
    /**
     * Busy intervals as (start, end) nanoTime pairs that overlap the trailing load window, oldest
     * first, because new ones are only appended.
     */
    private final LinkedList<Pair<Long, Long>> windows;
    private final Printer printer;

    /**
     * True between the begin line and the end line of one message while logging is on.
     */
    private boolean inMessage;
    private boolean logging;
    /**
     * Number of the message being timed. It starts at 1 and advances only after a message ends.
     */
    private long messageCount;
    private long startNanos;
    private long endNanos;
    /**
     * Sum of the lengths of the intervals in windows, in nanoseconds.
     */
    private long windowTotal;

    private static final String packageMarker = StringDecoder.decode("");
    public static final Companion Companion = new Companion(null);

    /**
     * listener is not null-checked. When loadSaved is true, the config is either overwritten from
     * the saved file or, if that file is empty, written to it.
     */
    public MainLooperMonitor(Context context, TraceConfig2.Builder config, ConfigSource reporter, LooperTraceListener listener, boolean loadSaved) {
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(config, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(reporter, StringDecoder.decode(""));
        this.context = context;
        this.config = config;
        this.reporter = reporter;
        this.listener = listener;
        this.messageCount = 1;
        this.tracker = new JankWatchdog(this.config, this.listener, this.reporter);
        this.windows = new LinkedList<>();
        // The looper logs once before and once after each dispatched message
        this.printer = new Printer() {
            @Override
            public final void println(String line) {
                // Until install sets logging, lines are ignored and inMessage is held false, so
                // the first line after install counts as a begin.
                if (!isLogging(MainLooperMonitor.this)) {
                    setInMessage(MainLooperMonitor.this, false);
                    return;
                }
                // The state is toggled rather than read from the line's text, so begin and end
                // alternate strictly.
                setInMessage(MainLooperMonitor.this, !isInMessage(MainLooperMonitor.this));
                if (isInMessage(MainLooperMonitor.this)) {
                    callBeginMessage(MainLooperMonitor.this);
                } else {
                    MainLooperMonitor mainLooperMonitor = MainLooperMonitor.this;
                    Intrinsics.checkNotNullExpressionValue(line, StringDecoder.decode(""));
                    endMessageOf(mainLooperMonitor, line);
                }
            }
        };
        if (loadSaved) {
            this.loadConfig();
        }
    }

    /**
     * These static accessors are what the anonymous Printer calls to reach the monitor's private
     * state and methods.
     */
    public static final boolean isInMessage(MainLooperMonitor monitor) {
        return monitor.inMessage;
    }

    public static final void callBeginMessage(MainLooperMonitor monitor) {
        monitor.beginMessage();
    }

    public static final void endMessageOf(MainLooperMonitor monitor, String message) {
        monitor.endMessage(message);
    }

    public static final void setInMessage(MainLooperMonitor monitor, boolean value) {
        monitor.inMessage = value;
    }

    public static final boolean isLogging(MainLooperMonitor monitor) {
        return monitor.logging;
    }

    /**
     * Every call re-registers the printer on the main looper, replacing whatever logger was set
     * there. Only the first call sets logging and starts the watchdog.
     */
    public final void install() {
        context.getMainLooper().setMessageLogging(printer);
        if (logging) {
            return;
        }
        logging = true;
        tracker.start4();
    }

    /**
     * Starts the watchdog only. It changes neither the looper logger nor the logging flag.
     */
    public final void start() {
        tracker.start4();
    }

    public final void stop() {
        tracker.stop();
    }

    private final void beginMessage() {
        startNanos = System.nanoTime();
        // Begin and end pass the same messageCount, so the watchdog can pair the two calls for one
        // message.
        tracker.beginCollection(messageCount, startNanos);
        LooperTraceListener traceCallback = listener;
        if (traceCallback != null) {
            traceCallback.onElapsed(messageCount);
        }
    }

    private final void endMessage(String message) {
        endNanos = System.nanoTime();
        tracker.endCollection(messageCount, endNanos);
        reportSlowMessage(message);
        // The count advances after reporting, so the report uses this message's number and
        // onThreshold gets the next one.
        messageCount++;
        LooperTraceListener traceCallback = listener;
        if (traceCallback != null) {
            traceCallback.onThreshold(messageCount);
        }
    }

    private final void reportSlowMessage(String line) {
        double durationMs = SystemInfo.nanosToMillis(endNanos - startNanos);
        double load = computeLoad(startNanos, endNanos);
        double scaledLoad = load * 100;
        // The cast truncates, so a load of 0.457 gives loadPct 45.
        int loadPct = (int) scaledLoad;
        // Either test alone triggers a report. With thresholdMs 100 and loadThreshold 80, a 30 ms
        // message still reports when loadPct is 85. Duration uses >= while load uses a strict >.
        if (durationMs >= config.getThresholdMs() || loadPct > config.getLoadThreshold()) {
            LooperTraceListener traceCallback = listener;
            if (traceCallback != null) {
                // The text report is built and sent only when the SDK is initialized, while
                // onCount below receives loadPct either way.
                if (AppSdk.Companion.getInstance().getInitialized()) {
                    LooperTraceListener traceCallback2 = listener;
                    StringCompanionObject companion = StringCompanionObject.INSTANCE;
                    Locale US = Locale.US;
                    Intrinsics.checkNotNullExpressionValue(US, StringDecoder.decode(""));
                    Locale statsLocale = Locale.US;
                    Intrinsics.checkNotNullExpressionValue(statsLocale, StringDecoder.decode(""));
                    String stats = String.format(statsLocale, StringDecoder.decode(""), Arrays.copyOf(new Object[]{Double.valueOf(durationMs), Integer.valueOf(loadPct)}, 2));
                    Intrinsics.checkNotNullExpressionValue(stats, StringDecoder.decode(""));
                    // Every occurrence of packageMarker is removed from the logged line before
                    // formatting.
                    Object[] args = {Long.valueOf(messageCount), stats, StringsKt.replace(line, packageMarker, "", false)};
                    String format = String.format(US, StringDecoder.decode(""), Arrays.copyOf(args, args.length));
                    Intrinsics.checkNotNullExpressionValue(format, StringDecoder.decode(""));
                    traceCallback2.onMessage(4, format);
                }
                traceCallback.onCount(loadPct);
            }
        }
    }

    // Share of the trailing window (configured in ms) spent inside messages
    private final double computeLoad(long startNs, long endNs) {
        // threshold is where the trailing window starts, measured back from the end of this
        // message.
        long windowNs = SystemInfo.millisToNanos((long) config.getWindowMs());
        long threshold = endNs - windowNs;
        // A message that began before the window opened covers the whole window. The history
        // collapses to that one clipped interval and the load is 1.0. With windowMs 0, every
        // message of nonzero length lands here.
        if (startNs < threshold) {
            windows.clear();
            windows.add(Pair.create(Long.valueOf(threshold), Long.valueOf(endNs)));
            windowTotal = windowNs;
            return 1.0d;
        }
        // Removes intervals from the front of the list. Because they are stored in time order, the
        // first one that starts inside the window ends the scan.
        Iterator<Pair<Long, Long>> iter = windows.iterator();
        Intrinsics.checkNotNullExpressionValue(iter, StringDecoder.decode(""));
        Pair<Long, Long> next = null;
        while (iter.hasNext()) {
            Object value = iter.next();
            Intrinsics.checkNotNullExpressionValue(value, StringDecoder.decode(""));
            Pair<Long, Long> pair = (Pair) value;
            Long first = pair.first;
            Long second = pair.second;
            if (((Long) first).longValue() >= threshold) {
                break;
            }
            iter.remove();
            long previousTotal = windowTotal;
            long longValue = ((Number) second).longValue();
            Intrinsics.checkNotNullExpressionValue(first, StringDecoder.decode(""));
            // The whole removed interval is subtracted first, and any part still inside the window
            // is added back below.
            windowTotal = previousTotal - (longValue - ((Number) first).longValue());
            // An interval that straddles the window start is kept in clipped form. If several do,
            // only the last one is kept in next.
            if (((Long) second).longValue() > threshold) {
                Pair<Long, Long> pair2 = new Pair<>(Long.valueOf(threshold), second);
                next = pair2;
            }
        }
        // Example in ms: window 1000, history [100,700], total 600, new message [1100,1300].
        // threshold is 300. [100,700] is removed, leaving total 0, but it ends after 300, so
        // [300,700] is restored and the total becomes 400. Appending the new 200 gives 600, a load
        // of 0.6.
        if (next != null) {
            windows.addFirst(next);
            long previousTotal = windowTotal;
            long longValue2 = ((Number) next.second).longValue();
            Object obj = next.first;
            Intrinsics.checkNotNullExpressionValue(obj, StringDecoder.decode(""));
            windowTotal = previousTotal + (longValue2 - ((Number) obj).longValue());
        }
        // Keeps the running total from going negative before the new interval is added.
        if (windowTotal < 0) {
            windowTotal = 0;
        }
        windows.add(Pair.create(Long.valueOf(startNs), Long.valueOf(endNs)));
        windowTotal += endNs - startNs;
        long total = windowTotal;
        double x = (double) total;
        double y = windowNs;
        Double.isNaN(x);
        Double.isNaN(y);
        // The result is busy nanoseconds divided by window nanoseconds.
        return x / y;
    }

    /**
     * The file path is the config directory plus a fixed name. A null or empty first line seeds
     * the file with the current config. Otherwise the five saved ints overwrite the builder, and
     * optInt gives 0 for any key that is absent.
     */
    private final void loadConfig() {
        String path = config.getConfigDir() + File.separator + StringDecoder.decode("");
        String cache = FileUtil.INSTANCE.readFirstLine(path);
        if (TextUtils.isEmpty(cache)) {
            FileUtil.INSTANCE.writeText(path, toJson(config));
            return;
        }
        try {
            JSONObject json = new JSONObject(cache);
            config.setReportLimit(json.optInt(StringDecoder.decode("")));
            config.setThresholdMs(json.optInt(StringDecoder.decode("")));
            config.setFlags(json.optInt(StringDecoder.decode("")));
            config.setLoadThreshold(json.optInt(StringDecoder.decode("")));
            config.setWindowMs(json.optInt(StringDecoder.decode("")));
        } catch (JSONException e) {
            FileUtil.INSTANCE.deleteFile(new File(path));
        }
    }

    /**
     * Writes the same five fields that loadConfig reads. On JSONException it returns an empty
     * string, and loadConfig then writes that string to the file.
     */
    private final String toJson(TraceConfig2.Builder cfg) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), cfg.getReportLimit());
            json.put(StringDecoder.decode(""), cfg.getThresholdMs());
            json.put(StringDecoder.decode(""), cfg.getFlags());
            json.put(StringDecoder.decode(""), cfg.getLoadThreshold());
            json.put(StringDecoder.decode(""), cfg.getWindowMs());
        } catch (JSONException e) {
            return "";
        }
        String formatted = json.toString();
        Intrinsics.checkNotNullExpressionValue(formatted, StringDecoder.decode(""));
        return formatted;
    }

    /**
     * Has no members, and its only instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

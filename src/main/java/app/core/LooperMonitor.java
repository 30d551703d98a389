/*
 * Tracks one looper thread's stack across repeated samples and folds each new stack into a single
 * shared tail. Each call to sample reads the thread's current stack; the first one after a reset
 * is stored as is, and each later one is merged with the stored stack by the callback's
 * trimCommonFrames. A non-null result replaces the stored stack, raises count and moves endTime,
 * while a null result counts as a failed merge and leaves them unchanged. start clears all state
 * and takes the first sample, and summarize and isRepeated read the state built up by sample.
 */
package app.core;

import android.os.Looper;
import android.util.Log;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

/**
 * Groups successive stack traces of a looper's thread that align at the tail.
 */
public final class LooperMonitor {

    public interface Callback2 {
        void reset();
        TraceConfig2.EventType getType();
        String getTag();

        String describe(StackTraceElement[] stack);

        StackTraceElement[] trimCommonFrames(StackTraceElement[] oldStackTrace, StackTraceElement[] newStackTrace);
    }


    public interface Classifier {
        TraceConfig2.Category classify(StackTraceElement s);
    }

    private final Looper looper;
    private final Callback2 callback;
    /**
     * Number of stacks merged into the current group; 0 means no sample has been taken since the
     * last reset, which isRunning relies on.
     */
    private int count;
    private long lastId;
    private long startTime;
    private long endTime;
    /**
     * The current common stack, leaf-most frame first; null until the first sample after a reset.
     */
    private StackTraceElement[] stack;
    /**
     * Static, so it is shared by every instance and each constructor overwrites it; formatFrame
     * strips this text from class names.
     */
    private static String tag = "";


    public LooperMonitor(Looper looper, Callback2 callback, String aTag) {
        this.looper = looper;
        this.callback = callback;
        tag = aTag;
    }

    public static String getTag() { return tag; }
    public long getLastId() { return lastId; }
    public StackTraceElement[] getStack() { return stack; }


    /**
     * endTime moves only when a merge succeeds, so this spans from the first sample to the last
     * sample that matched.
     */
    public long getDuration() {
        return endTime - startTime;
    }
    public TraceConfig2.EventType getMode() { return callback.getType(); }

    /**
     * The duration is divided by 1,000,000 and printed as a double, so a span of 2,500,000 becomes
     * 2.5.
     */
    public String summarize() {
        return String.format(
                Locale.US,
                StringDecoder.decode(""),
                callback.getTag(),
                lastId,
                ((double) (endTime - startTime)) / 1000000,
                callback.describe(stack)
        );
    }

    /**
     * Clears the counters and the stored stack, then lets the callback clear its own state, so the
     * next sample begins a new group.
     */
    public void reset() {
        if (AppSdk.Companion.getInstance().getInitialized()) Log.i(StringDecoder.decode(""), StringDecoder.decode("") + callback.getTag());
        count = 0;
        lastId= startTime = endTime = 0;
        stack = null;
        callback.reset();
    }

    /**
     * After reset, lastId is 0 and count is 0, so this sample sets startTime to curTime and stores
     * the thread's stack as the group's first stack.
     */
    public void start(long curTime) {
        reset();
        // kick off recording
        sample(curTime, lastId, false);
    }
    public boolean isRunning()   { return count   >  0; }     // has started using it
    public void setStartTime(long value) { startTime = value; }

    public final static LooperMonitor.FrameFormatter FORMATTER = new LooperMonitor.FrameFormatter();


    public static final class FrameFormatter {
        private FrameFormatter() {}

        /**
         * Compares only class and method names and ignores line numbers, so two samples taken at
         * different lines of the same method still count as the same frame.
         */
        public boolean sameFrame(final StackTraceElement s, final StackTraceElement e) {
            return (
                    Intrinsics.areEqual(s.getClassName(), e.getClassName()) &&
                            Intrinsics.areEqual(s.getMethodName(), e.getMethodName())
            );
        }

        public String formatFrame(final StackTraceElement e) {
            return String.format(Locale.US,
                    StringDecoder.decode(""),
                    e.getClassName().replace(getTag(), ""),
                    e.getMethodName(),            // name of the function
                    e.getLineNumber()           // line number
            );

        }
    }



    /**
     * Returns true when the merge fails, or when it succeeds and timeout is set; the first sample
     * after a reset and a merge without timeout both return false.
     */
    public boolean sample(final long time, final long id, boolean timeout) {
        if (AppSdk.Companion.getInstance().getInitialized())
        Log.d(LooperMonitorSettings.INSTANCE.getPrefix(), String.format(StringDecoder.decode(""), id, time, timeout));

        // startTime is set only on the first sample of a group.
        if (!isRunning()) setStartTime(time);

        if (AppSdk.Companion.getInstance().getInitialized() && lastId != id) Log.i(LooperMonitorSettings.INSTANCE.getPrefix(), String.format(StringDecoder.decode(""), id, time));

        // lastId is taken from every sample, whether or not its stack later merges.
        lastId = id;

        // The stack is read from the looper's thread, not from the calling thread.
        final StackTraceElement[] thatStack = looper.getThread().getStackTrace();
        final boolean failed;
        if (stack == null) {
            // initialize stack
            stack = thatStack;
            count = 1;
            failed = false;
        } else {
            // else trim the common stack
            final StackTraceElement[] lastStack = callback.trimCommonFrames(stack, thatStack);
            // A null result means the callback found no usable common tail; in that case the
            // stored stack and count stay as they were.
            failed = (lastStack == null);
            if (lastStack != null) {
                // merged the common stack, store the unique instance
                stack = lastStack;
                count++;
                if (AppSdk.Companion.getInstance().getInitialized()) Log.i(
                        LooperMonitorSettings.INSTANCE.getPrefix(),
                        String.format(
                                StringDecoder.decode(""),
                                count,
                                failed,
                                lastStack.length,
                                (lastStack.length != 0) ? FORMATTER.formatFrame(lastStack[0]) : "",
                                (lastStack.length > 1) ? FORMATTER.formatFrame(lastStack[lastStack.length - 1]) : ""
                        )
                );
            } else {
                // common trim failed
                if (AppSdk.Companion.getInstance().getInitialized()) Log.i(
                        LooperMonitorSettings.INSTANCE.getPrefix(),
                        String.format(
                                StringDecoder.decode(""),
                                count,
                                failed
                        )
                );
            }
            if (!failed) {
                endTime = time;
                if (timeout) {
                    return true; // important: tells caller we should report in this case
                }
            }
        }
        return failed;
    }

    /**
     * True for example after start plus one successful merge with the same id, since count is then
     * 2.
     */
    public boolean isRepeated(long id) {
        return ((id == lastId) && (count > 1));
    }

}

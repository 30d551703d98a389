package app.core;

import java.util.LinkedList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stack tracer for the normal mode.
 * Trims successive stack traces to their common tail.
 */
public final class NormalStackTracer extends BaseTraceFilter implements LooperMonitor.Callback2 {

    public NormalStackTracer(final LooperMonitor.Classifier filter, final String tag) {
        super(filter, tag);
    }

    @Override
    public TraceConfig2.EventType getType() {
        return TraceConfig2.EventType.NORMAL;
    }

    @Override
    public String getTag() {

        return StringDecoder.decode("");
    }


    @Override
    public StackTraceElement[] trimCommonFrames(final StackTraceElement[] oldStack, final StackTraceElement[] newStack) {
        if (oldStack == null || newStack == null) return null;

        // keep track of which part of the stack to trim
        final int stackLen = Math.min(newStack.length, oldStack.length);
        final LinkedList<StackTraceElement> result = new LinkedList<>();
        boolean inAppSeen = false;
        StackTraceElement frame, s;
        for (int i = 0; i < stackLen; i++) {
            frame = newStack[newStack.length - i - 1];
            s = oldStack[oldStack.length - i - 1];

            if (!Intrinsics.areEqual(frame, s)) {
                // current stack frame is different from old stack
                result.addFirst(frame);
                break;
            } else if (isInApp(frame) && isInApp(s)) {
                // both stack frames are in-app
                result.addFirst(frame);
                inAppSeen = true;
                continue;
            }

            // keep common frames until an in-app frame was seen
            if (!inAppSeen) {
                result.addFirst(frame);
            }
        }

        // check if matching stack frame found
        if (!inAppSeen || result.size() < 2) return null;

        final StackTraceElement[] resultArray = result.toArray(new StackTraceElement[0]);
        return resultArray;
    }

    @Override
    public void reset() {
        // no state to reset
    }

    @Override
    public String describe(StackTraceElement[] stack) {
        if (stack == null) return "";

        final StackTraceElement leaf = stack[0];
        final StackTraceElement caller = stack[1];

        return String.format(StringDecoder.decode(""),
                leaf.getClassName().replace(getName(), ""),
                leaf.getMethodName(),
                LooperMonitor.FORMATTER.formatFrame(caller)
        );
    }

    private boolean isInApp(final StackTraceElement stackTraceElement) {
        return (getFilter().classify(stackTraceElement) == TraceConfig2.Category.INAPP);
    }
}

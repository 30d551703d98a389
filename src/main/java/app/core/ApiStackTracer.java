package app.core;

import android.util.Log;

import java.util.LinkedList;

/**
 * Stack tracer for the API mode.
 * Trims successive stack traces to their common tail, starting near the in-app part.
 */
public final class ApiStackTracer extends BaseTraceFilter implements LooperMonitor.Callback2 {

    public ApiStackTracer(final LooperMonitor.Classifier filter, final String tag) {
        super(filter, tag);
    }

    @Override
    public TraceConfig2.EventType getType() {
        return TraceConfig2.EventType.API;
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
        StackTraceElement frame, s, middleFrame = null;
        for (int i = 0; i < stackLen; i++) {
            frame = newStack[newStack.length - i - 1];
            s = oldStack[oldStack.length - i - 1];
            if (!LooperMonitor.FORMATTER.sameFrame(frame, s)) {
                break;
            }
            result.addFirst(frame);
        }

        while ((result.size() > 1) && !isInApp(result.get(0))) {
            // remove the leaf-most stack frame to reach in-app frame or leave a single, non-in-app stack frame
            middleFrame = result.removeFirst();
        }

        // check if matching stack frame found
        if ((result.size() < 2) || (middleFrame == null)) return null;

        // restore the last removed frame
        result.addFirst(middleFrame);

        final StackTraceElement frameNew = result.get(1);

        if (!isInApp(frameNew) || isInApp(middleFrame)) {
            // log pairs that do not lead from a non-in-app frame into in-app code
            if (AppSdk.Companion.getInstance().getInitialized()) Log.i(LooperMonitorSettings.INSTANCE.getPrefix(), String.format(
                    StringDecoder.decode(""),
                    LooperMonitor.FORMATTER.formatFrame(middleFrame),
                    LooperMonitor.FORMATTER.formatFrame(frameNew)
            ));
        }


            final StackTraceElement[] resultArray = result.toArray(new StackTraceElement[0]);
        return resultArray;
    }

    @Override
    public void reset() {
        // no state to reset
    }

    @Override
    public String describe(StackTraceElement[] stack) {
        if (stack == null || stack.length < 2) return "";

        final StackTraceElement leaf = stack[0];
        final StackTraceElement caller = stack[1];
        return isInApp(caller) ? String.format(StringDecoder.decode(""),
                leaf.getClassName(),
                leaf.getMethodName(),
                LooperMonitor.FORMATTER.formatFrame(caller)
        ) : String.format(StringDecoder.decode(""),
                caller.getClassName(),
                caller.getMethodName()
        );
    }

    private boolean isInApp(final StackTraceElement sf) {
        if (sf == null) return false;
        final TraceConfig2.Category category = getFilter().classify(sf);
        return category == TraceConfig2.Category.INAPP || category == TraceConfig2.Category.INAPP_WILDCARD;
    }
}

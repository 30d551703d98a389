/*
 * Compares two stack traces from their outermost frames inward until both reach the same frame
 * that the classifier marks as in the app, and returns the shared part as a trace.
 * trimCommonFrames sets matched when it finds that frame, and reset clears it. describe turns the
 * first two frames of a trimmed trace into text.
 */
package app.core;

import android.util.Log;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class RootStackFilter extends BaseTraceFilter implements LooperMonitor.Callback2 {
    /**
     * Set by trimCommonFrames when a shared in-app frame is found, and cleared only by reset, so
     * it carries over between calls.
     */
    private boolean matched;

    public RootStackFilter(LooperMonitor.Classifier callback, String tag) {
        super(callback, tag);
        Intrinsics.checkParameterIsNotNull(callback, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(tag, StringDecoder.decode(""));
    }

    @Override
    public TraceConfig2.EventType getType() {
        return TraceConfig2.EventType.ROOT;
    }

    @Override
    public String getTag() {
        return StringDecoder.decode("");
    }

    @Override
    public void reset() {
        matched = false;
    }

    @Override
    public StackTraceElement[] trimCommonFrames(StackTraceElement[] baseline, StackTraceElement[] current) {
        boolean fullMatch = true;
        if (baseline == null || current == null) {
            return null;
        }
        LinkedList<StackTraceElement> matchName = new LinkedList<>();
        // Only the depth both traces have is compared. offset counts in from the last index, which
        // holds the outermost frame.
        int count = Math.min(current.length, baseline.length);
        int offset = 0;
        // Walk both traces from the outermost frame until they meet in a shared in-app frame
        while (true) {
            if (offset < count) {
                // baseElement is taken from current and currElement from baseline.
                StackTraceElement baseElement = current[current.length - offset - 1];
                StackTraceElement currElement = baseline[baseline.length - offset - 1];
                // When both frames are in the app, the walk ends either way. sameFrame decides
                // whether it is a match, and anything else stops with fullMatch false.
                if (isInApp(baseElement) && isInApp(currElement)) {
                    if (LooperMonitor.FORMATTER.sameFrame(baseElement, currElement)) {
                        matchName.addFirst(baseElement);
                        matched = true;
                        if (AppSdk.Companion.getInstance().getInitialized()) {
                            String tag = LooperMonitorSettings.INSTANCE.getPrefix();
                            StringCompanionObject companion = StringCompanionObject.INSTANCE;
                            String format = String.format(StringDecoder.decode(""), Arrays.copyOf(new Object[]{baseElement.getClassName(), baseElement.getMethodName()}, 2));
                            Intrinsics.checkNotNullExpressionValue(format, StringDecoder.decode(""));
                            Log.i(tag, format);
                        }
                        break;
                    }
                } else if (Intrinsics.areEqual(baseElement, currElement)) {
                    matchName.addFirst(baseElement);
                    offset++;
                    continue;
                }
            }
            fullMatch = false;
            break;
        }
        // fullMatch stays true only when the loop left through the match break.
        if (!matched || !fullMatch) {
            return null;
        }
        // Frames are added at the front, so the list is innermost first. Example: both traces end
        // in A.run (in app), Handler.dispatchMessage, Looper.loop. Offsets 0 and 1 take the equal
        // framework frames and offset 2 matches A.run, giving [A.run, Handler.dispatchMessage,
        // Looper.loop]. A match at offset 0 leaves one frame, so null is returned.
        if (matchName.size() >= 2) {
            Object obj = matchName.get(0);
            Intrinsics.checkNotNullExpressionValue(obj, StringDecoder.decode(""));
            StackTraceElement baseElement2 = (StackTraceElement) obj;
            Object obj2 = matchName.get(1);
            Intrinsics.checkNotNullExpressionValue(obj2, StringDecoder.decode(""));
            StackTraceElement currElement2 = (StackTraceElement) obj2;
            // Index 0 is the matched in-app frame and index 1 the frame just outside it. The pair
            // is logged only when this classification test passes and the SDK is initialized.
            if ((!isInApp(baseElement2) || isInApp(currElement2)) && AppSdk.Companion.getInstance().getInitialized()) {
                String tag = LooperMonitorSettings.INSTANCE.getPrefix();
                StringCompanionObject companion2 = StringCompanionObject.INSTANCE;
                String firstFrame = LooperMonitor.FORMATTER.formatFrame(baseElement2);
                Object[] args = {firstFrame, LooperMonitor.FORMATTER.formatFrame(currElement2)};
                String message = String.format(StringDecoder.decode(""), Arrays.copyOf(args, 2));
                Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(""));
                Log.i(tag, message);
            }
            Collection frames = matchName;
            StackTraceElement[] template = new StackTraceElement[0];
            Object[] result = frames.toArray(template);
            if (result != null) {
                return (StackTraceElement[]) result;
            }
            throw new TypeCastException(StringDecoder.decode(""));
        }
        return null;
    }

    @Override
    public String describe(StackTraceElement[] stackTrace) {
        if (stackTrace == null || stackTrace.length < 2) {
            return "";
        }
        StackTraceElement baseElement = stackTrace[0];
        StackTraceElement currElement = stackTrace[1];
        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        Object[] args = new Object[3];
        String className = baseElement.getClassName();
        Intrinsics.checkNotNullExpressionValue(className, StringDecoder.decode(""));
        args[0] = StringsKt.replace(className, getName(), "", false);
        args[1] = baseElement.getMethodName();
        args[2] = LooperMonitor.FORMATTER.formatFrame(currElement);
        String description = String.format(StringDecoder.decode(""), Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(description, StringDecoder.decode(""));
        return description;
    }

    /**
     * A frame counts as in the app only when the classifier returns INAPP, and any other category
     * counts as outside.
     */
    private final boolean isInApp(StackTraceElement stackTraceElement) {
        return getFilter().classify(stackTraceElement) == TraceConfig2.Category.INAPP;
    }
}

/*
 * Holds the frame classifier and the tag string that a trace filter works with. The constructor
 * throws on a null for either, and subclasses read them through getFilter and getName.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseTraceFilter {
    private LooperMonitor.Classifier callback;
    private String tag;

    public BaseTraceFilter(LooperMonitor.Classifier callback, String tag) {
        Intrinsics.checkParameterIsNotNull(callback, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(tag, StringDecoder.decode(""));
        this.callback = callback;
        this.tag = tag;
    }

    protected final String getName() {
        return tag;
    }

    protected final LooperMonitor.Classifier getFilter() {
        return callback;
    }
}

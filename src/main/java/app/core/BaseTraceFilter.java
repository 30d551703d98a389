package app.core;

public abstract class BaseTraceFilter {
    private LooperMonitor.Classifier callback;
    private String tag;

    public BaseTraceFilter(LooperMonitor.Classifier callback, String tag) {
        Preconditions.checkParameterIsNotNull(callback, StringDecoder.decode(""));
        Preconditions.checkParameterIsNotNull(tag, StringDecoder.decode(""));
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

/*
 * Immutable holder that bundles an EventBusHelper value with a Throwable error, a tag and an extra
 * object. All four public fields are set once in the constructor.
 */
package app.core;

public final class CallResult {
    public final EventBusHelper value;
    public final Throwable error;
    public final Object tag;
    public final Object extra;

    public CallResult(EventBusHelper value, Throwable error, Object tag, Object extra) {
        this.value = value;
        this.error = error;
        this.tag = tag;
        this.extra = extra;
    }
}

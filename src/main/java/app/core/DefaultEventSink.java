/*
 * An event sink whose emit does nothing, shared through one instance.
 */
package app.core;

final class DefaultEventSink implements EventSink {

    public static final DefaultEventSink instance = new DefaultEventSink();

    private DefaultEventSink() { }

    @Override
    public void emit(String endpoint, org.json.JSONObject object) {
    }
}

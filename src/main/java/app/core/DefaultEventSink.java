package app.core;

final class DefaultEventSink implements EventSink {

    public static final DefaultEventSink instance = new DefaultEventSink();

    private DefaultEventSink() { }
}

package app.core;

final class EventTrackerFactory extends Lambda implements Function0 {
    public static final EventTrackerFactory INSTANCE = new EventTrackerFactory();

    @Override
    public Object invoke() {
        return this.createModule();
    }

    public final MemoryCheckHandler createModule() {
        return new MemoryCheckHandler();
    }

    EventTrackerFactory() {
        super(0);
    }
}

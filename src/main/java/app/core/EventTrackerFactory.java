/*
 * Supplies the initializer for AppState's lazy event tracker. Each invoke builds a new
 * MemoryCheckHandler, and the lazy field keeps only the first one.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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

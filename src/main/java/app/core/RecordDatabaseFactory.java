/*
 * Supplies new EventBus instances as a Kotlin Function0. EventBus holds INSTANCE in a synchronized
 * lazy, which calls invoke to build the shared EventBus.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RecordDatabaseFactory extends Lambda implements Function0 {
    public static final RecordDatabaseFactory INSTANCE;

    public final EventBus create() {
        return new EventBus();
    }

    @Override
    public Object invoke() {
        return create();
    }

    RecordDatabaseFactory() {
        // Arity 0 matches Function0's invoke, which takes no arguments.
        super(0);
    }

    static {
        RecordDatabaseFactory recordDatabaseFactory = new RecordDatabaseFactory();
        INSTANCE = recordDatabaseFactory;
    }
}

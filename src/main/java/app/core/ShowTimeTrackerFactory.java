/*
 * Kotlin lambda singleton passed to LazyKt.lazy. Its invoke builds a new ShowTimeTracker on every
 * call, and the Lazy calls it only once.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowTimeTrackerFactory extends Lambda implements Function0 {
    public static final ShowTimeTrackerFactory instance = new ShowTimeTrackerFactory();

    @Override
    public Object invoke() {
        return create();
    }

    public final ShowTimeTracker create() {
        return new ShowTimeTracker(null);
    }

    ShowTimeTrackerFactory() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }
}

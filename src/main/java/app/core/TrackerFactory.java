/*
 * Zero-argument Function0 singleton that the tracker's synchronized lazy calls once to build the
 * one ActivityTracker2 instance.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrackerFactory extends Lambda implements Function0 {
    public static final TrackerFactory INSTANCE = new TrackerFactory();

    @Override
    public Object invoke() {
        return create();
    }

    public final ActivityTracker2 create() {
        return new ActivityTracker2(null);
    }

    TrackerFactory() {
        super(0);
    }
}

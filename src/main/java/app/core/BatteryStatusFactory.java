package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer for the lazily created BatteryMonitor singleton.
 */
final class BatteryStatusFactory extends Lambda implements Function0 {
    public static final BatteryStatusFactory INSTANCE = new BatteryStatusFactory();

    @Override
    public Object invoke() {
        return create();
    }

    public final BatteryMonitor create() {
        return new BatteryMonitor(null);
    }

    BatteryStatusFactory() {
        super(0);
    }
}

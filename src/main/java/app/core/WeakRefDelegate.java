/*
 * A Kotlin property delegate that holds its value only weakly. The initializer runs once, in the
 * constructor, and is never run again. getValue returns the value until the garbage collector
 * clears it, and null after that.
 */
package app.core;

import java.lang.ref.WeakReference;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class WeakRefDelegate<T> {
    private WeakReference<T> ref;

    public WeakRefDelegate(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, StringDecoder.decode(""));
        this.ref = new WeakReference<>(initializer.invoke());
    }

    /**
     * The no-argument form uses NullInitializer.INSTANCE as the initializer.
     */
    public WeakRefDelegate() {
        this((Function0) NullInitializer.INSTANCE);
    }

    public final T getValue(Object receiver, KProperty<?> property) {
        // property must be non-null; receiver is not checked.
        Intrinsics.checkNotNullParameter(property, StringDecoder.decode(""));
        return this.ref.get();
    }
}

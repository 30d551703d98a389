package app.core;

import java.lang.ref.WeakReference;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class Lazy2<T> {
    private WeakReference<T> ref;

    public Lazy2(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, StringDecoder.decode(""));
        this.ref = new WeakReference<>(initializer.invoke());
    }

    public Lazy2() {
        this((Function0) NullInitializer.INSTANCE);
    }

    public final T getValue(Object receiver, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, StringDecoder.decode(""));
        return this.ref.get();
    }
}

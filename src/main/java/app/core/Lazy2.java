package app.core;

import java.lang.ref.WeakReference;

public final class Lazy2<T> {
    private WeakReference<T> ref;

    public Lazy2(Producer<? extends T> initializer) {
        Preconditions2.checkNotNullParameter(initializer, StringDecoder.decode(""));
        this.ref = new WeakReference<>(initializer.invoke());
    }

    public Lazy2() {
        this((Producer) Lazy2$1.INSTANCE);
    }

    public final T getValue(Object receiver, PropertyRef<?> property) {
        Preconditions2.checkNotNullParameter(property, StringDecoder.decode(""));
        return this.ref.get();
    }
}

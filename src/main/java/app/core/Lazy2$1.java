package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class Lazy2$1 extends Lambda implements Function0 {
    public static final Lazy2$1 INSTANCE = new Lazy2$1();

    Lazy2$1() {
        super(0);
    }

    @Override
    public final Void invoke() {
        return null;
    }
}

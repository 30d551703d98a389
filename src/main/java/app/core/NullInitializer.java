/*
 * A shared zero-argument Kotlin function object that always returns null, usable as an empty
 * initializer.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullInitializer extends Lambda implements Function0 {
    public static final NullInitializer INSTANCE = new NullInitializer();

    NullInitializer() {
        super(0);
    }

    @Override
    public final Void invoke() {
        return null;
    }
}

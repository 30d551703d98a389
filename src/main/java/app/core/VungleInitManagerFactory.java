package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

final class VungleInitManagerFactory extends Lambda implements Function0 {
    public static final VungleInitManagerFactory INSTANCE = new VungleInitManagerFactory();

    @Override
    public Object invoke() {
        return create();
    }

    public final VungleInitManager create() {
        return new VungleInitManager(null);
    }

    VungleInitManagerFactory() {
        super(0);
    }
}

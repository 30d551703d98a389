package app.core;

import com.vungle.warren.InitCallback;

import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class VungleInitManager implements InitCallback {
    public static final Companion INSTANCE = new Companion(null);
    private static final Lazy lazyInstance = LazyKt.lazy((Function0) VungleInitManagerFactory.INSTANCE);
    private final CopyOnWriteArrayList<VungleAdLoader> listeners = new CopyOnWriteArrayList<>();

    private VungleInitManager() {
    }

    public VungleInitManager(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    public final void addCallback(VungleAdLoader vungleAdLoader) {
        Intrinsics.checkNotNull(vungleAdLoader, StringDecoder.decode(""));

        this.listeners.add(vungleAdLoader);
    }

    public static final class Companion {
        static final KProperty[] propertyDelegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VungleInitManager.Companion.class), StringDecoder.decode(""), StringDecoder.decode("")))};

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final VungleInitManager getInstance() {
            Lazy lazy = VungleInitManager.getLazyInstance();
            KProperty instance = propertyDelegates[0];
            return (VungleInitManager) lazy.getValue();
        }
    }
}

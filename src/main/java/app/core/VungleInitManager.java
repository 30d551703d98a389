package app.core;

import com.vungle.warren.InitCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public final class VungleInitManager implements InitCallback {
    public static final Companion INSTANCE = new Companion((DefaultConstructorMarker) null);
    private static final Lazy lazyInstance = LazyFactory.lazy((Function0) VungleInitManagerFactory.INSTANCE);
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
        Preconditions2.checkNotNull(vungleAdLoader, StringDecoder.decode(""));

        this.listeners.add(vungleAdLoader);
    }

    public static final class Companion {
        static final Instance[] propertyDelegates = {(Instance) Reflection.property(new ClassReference(Reflection.classOf(VungleInitManager.Companion.class), StringDecoder.decode(""), StringDecoder.decode("")))};

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final VungleInitManager getInstance() {
            Lazy lazy = VungleInitManager.getLazyInstance();
            Instance instance = propertyDelegates[0];
            return (VungleInitManager) lazy.getValue();
        }
    }
}

package app.core;

final class VungleInitManagerFactory extends Lambda implements Function0 {
    public static final VungleInitManagerFactory INSTANCE = new VungleInitManagerFactory();

    @Override
    public Object invoke() {
        return create();
    }

    public final VungleInitManager create() {
        return new VungleInitManager((DefaultConstructorMarker) null);
    }

    VungleInitManagerFactory() {
        super(0);
    }
}

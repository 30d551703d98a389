package app.core;

/**
 * The slot loader of a strip (splash) placement; AppState shows its ads through showAd.
 */
public final class DefaultThrottle extends AdSlotLoader {

    public DefaultThrottle(Tagged slot) {
        super(slot);
    }
}

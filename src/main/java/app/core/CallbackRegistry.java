package app.core;

/**
 * The callbacks of components (WeakComponentCallback).
 */
final class CallbackRegistry {

    private CallbackRegistry() {
    }

    /** Called when its component is to be told. */
    abstract static class ComponentCallback {
        public abstract void onCallback();
    }
}

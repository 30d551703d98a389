/*
 * Holds one StatusListener in a static field, so every caller reads and replaces the same
 * listener; it is null until setListener runs.
 */
package app.core;

public final class ListenerRegistry {

    public static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private static StatusListener listener;

    private ListenerRegistry() {
    }

    public final static StatusListener getListener() {
        return listener;
    }

    public final static void setListener(StatusListener listener) {
        ListenerRegistry.listener = listener;
    }
}

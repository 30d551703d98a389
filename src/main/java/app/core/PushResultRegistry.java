/*
 * Fans the push channels' token and failure results out to every registered listener through one
 * shared dispatcher listener.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the listeners of the push channels' results; the channels report to getDispatcher().
 */
public final class PushResultRegistry {
    private static final CopyOnWriteArrayList<PushResultListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Forwards each call to the listeners in registration order; a copy-on-write list lets
     * listeners register during a dispatch without breaking the loop.
     */
    private static final PushResultListener dispatcher = new PushResultListener() {
        @Override
        public void onSuccess(PushChannel channel, String token) {
            for (PushResultListener listener : listeners) {
                listener.onSuccess(channel, token);
            }
        }

        @Override
        public void onFailure(PushChannel channel, String message) {
            for (PushResultListener listener : listeners) {
                listener.onFailure(channel, message);
            }
        }
    };

    private PushResultRegistry() {
    }

    public static void register(PushResultListener listener) {
        // Registering the same listener twice is ignored, so it is not told twice.
        listeners.addIfAbsent(listener);
    }

    public static PushResultListener getDispatcher() {
        return dispatcher;
    }
}

/*
 * Keeps a static list of TraceListener objects and fans each page, event and error notice out to
 * all of them, in registration order.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher2 {

    /**
     * Copy-on-write, so a listener may register while a notify loop runs; that loop carries on
     * over the list as it was when the loop began.
     */
    private static CopyOnWriteArrayList<TraceListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The contains check keeps a listener from being added twice by calls made one after another.
     */
    public static void register(TraceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void notifyEventStart(String name, String startPage) {
        for (TraceListener listener : listeners) {
            listener.onEventStart(name, startPage);
        }
    }

    public static void notifyEventEnd(String name, String startPage) {
        for (TraceListener listener : listeners) {
            listener.onEventEnd(name, startPage);
        }
    }

    public static void notifyPageStart(String name, String referrer) {
        for (TraceListener listener : listeners) {
            listener.onPageStart(name, referrer);
        }
    }

    public static void notifyPageEnd(String name, String referrer) {
        for (TraceListener listener : listeners) {
            listener.onPageEnd(name, referrer);
        }
    }

    public static void notifyError(String data, String startPage) {
        for (TraceListener listener : listeners) {
            listener.onError(data, startPage);
        }
    }

    /**
     * Forwards to notifyEventEnd, passing message in the place where the listeners expect the
     * start page.
     */
    public static void log(String name, String message) {
        notifyEventEnd(name, message);
    }

    public interface Listener {
        void onTrace(PushLogLevel level, String message, String error);
    }
}

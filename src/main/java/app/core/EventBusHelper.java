/*
 * Single shared wrapper whose calls all go to EventBus.getDefault(), so it shares subscribers and
 * events with any direct use of the default bus.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's thin helper over the default EventBus: register, unregister and post.
 */
public final class EventBusHelper {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private EventBusHelper() {
    }

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}

package app.core;

import com.fenreto.opa.response.PushEvent;

/**
 * Where the push service takes its push events from.
 */
public interface PushEventQueue {
    PushEvent[] getEvents();

    boolean hasEvents();
}

/*
 * Event queue that never holds events: it reports none pending and returns a new empty array on
 * each call.
 */
package app.core;

import com.fenreto.opa.response.PushEvent;

public class EmptyEventSource implements PushEventQueue {
    @Override
    public PushEvent[] getEvents() {
        return new PushEvent[0];
    }

    @Override
    public boolean hasEvents() {
        return false;
    }
}

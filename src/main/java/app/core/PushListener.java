/*
 * Callback contract for receiving push events; Event is an empty marker type with no members.
 */
package app.core;

public interface PushListener {

    interface Event {
    }

    void onEvent(Event event);
}

package app.core;

/**
 * A task that can be marked done before it ran to its end (TaskGroup).
 */
public interface Cancelable {
    void setDone(boolean done);
}

package app.core;

/**
 * A part that ComponentHostService runs while it is started; T is the kind of the part's host.
 */
public interface ServiceComponent<T> {
    void start();

    void stop();
}

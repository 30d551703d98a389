package app.core;

/**
 * Source of values of type T, pushed to the Subscriber passed to subscribe.
 */
public interface Publisher<T> {

    void subscribe(Subscriber<? super T> observer);
}

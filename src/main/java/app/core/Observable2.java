package app.core;

/**
 * Source of values of type T, pushed to the Observer2 passed to subscribe.
 */
public interface Observable2<T> {

    void subscribe(Observer2<? super T> observer);
}

package app.core;

/**
 * Passed to Observer2.onSubscribe. request(n) and cancel() are the observer's only controls.
 */
public interface Subscription {

    void request(long n);

    void cancel();
}

package app.core;

/**
 * Passed to Subscriber.onSubscribe. request(n) and cancel() are the observer's only controls.
 */
public interface Subscription {

    void request(long n);

    void cancel();
}

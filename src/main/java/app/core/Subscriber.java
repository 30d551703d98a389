package app.core;

/**
 * Callback side of Publisher.subscribe. onSubscribe hands over the Subscription used to request
 * or cancel.
 */
public interface Subscriber<T> {

    void onSubscribe(Subscription s);

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();
}

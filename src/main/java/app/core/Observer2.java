package app.core;

/**
 * Callback side of Observable2.subscribe. onSubscribe hands over the Subscription used to request
 * or cancel.
 */
public interface Observer2<T> {

    void onSubscribe(Subscription s);

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();
}

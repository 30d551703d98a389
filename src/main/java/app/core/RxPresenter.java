/*
 * Base presenter that holds a view and a context between attachView and detachView, and collects
 * Rx subscriptions so that detaching clears them all at once. Subclasses should check
 * isViewAttached before using getView, because getView returns null after a detach.
 */
package app.core;

import android.content.Context;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

/**
 * @param <V> TextListener
 */
public class RxPresenter<V extends TextListener> {

    private V view;

    private Context context;

    private CompositeDisposable disposables;

    protected final V getView() {
        return this.view;
    }

    protected final boolean isViewAttached() {
        return this.view != null;
    }

    public void attachView(V view, Context context) {
        // Kotlin null checks: a null view or context throws here, before any field changes.
        Intrinsics.checkNotNullParameter( view, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter( context, StringDecoder.decode(""));
        this.view = view;
        this.context = context;
    }

    public void detachView(boolean retainInstance) {
        if (context != null) {
            context = null;
        }
        if (view != null) {
            view = null;
        }
        if (disposables != null) {
            // clear disposes the held subscriptions but keeps the container usable, so later
            // addDisposable calls still collect.
            disposables.clear();
        }
    }

    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        if (disposables != null && !disposables.isDisposed()) {
            if (disposables != null) {
                disposables.add(disposable);
            }
        }
    }

}

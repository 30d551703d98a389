package app.core;

import android.content.Context;

/**
 * @param <V> TextListener
 */
public class BasePresenter2<V extends TextListener> {

    private V view;

    private Context context;

    private DisposableContainer disposables;

    protected final V getView() {
        return this.view;
    }

    protected final boolean isViewAttached() {
        return this.view != null;
    }

    public void attachView(V view, Context context) {
        NullChecks.checkParameterNotNull( view, StringDecoder.decode(""));
        NullChecks.checkParameterNotNull( context, StringDecoder.decode(""));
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
            disposables.clear();
        }
    }

    public void addDisposable(DisposableHandle disposable) {
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new DisposableContainer();
        }
        if (disposables != null && !disposables.isDisposed()) {
            if (disposables != null) {
                disposables.add(disposable);
            }
        }
    }

}

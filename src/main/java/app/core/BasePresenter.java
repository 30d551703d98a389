/*
 * Links a presenter to its View only through a weak reference, so the presenter never keeps the
 * View alive; detachView clears it.
 */
package app.core;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Presenter基类
 */
public abstract class BasePresenter<T extends Marker> {

    protected Reference<T> viewRef;

    /**
     * Presenter操作的View和Presenter建立联系，通过View的弱引用操作View，防止内存泄露
     */
    public void attachView(T view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 获取Presenter操作的View的弱引用
     */
    protected T getView() {
        // Needs attachView first and no detachView since, because viewRef is null otherwise; it
        // can still return null once the View has been collected.
        return viewRef.get();
    }

    /**
     * 判断当前的View是否和Presenter建立过联系，以及当前Presenter操作的View是否已经存在于内存中
     */
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * 解除Presenter和View的联系，并让WeakReference的引用清空，防止引起内存泄漏
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}

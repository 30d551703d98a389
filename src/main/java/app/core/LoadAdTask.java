/*
 * Shows a full-screen ad for showSplashAdWithCallbacks and passes its events to the caller's
 * Kotlin callbacks. onHide resolves the context and calls showFullscreen with a progress callback,
 * a close callback and a select/dismiss callback. The private shown flag is shared by the progress
 * and close callbacks through the static accessors. The first of those events only sets the flag,
 * and every later one also runs onShown. onSelect reports onResult(true); onDismiss, a missing
 * context and onShow report onResult(false).
 */
package app.core;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * 广告加载与展示的封装任务类，实现了ViewController的显示隐藏回调接口。
 * 主要用于管理广告的生命周期事件，如显示、加载、关闭等。
 */
public final class LoadAdTask implements ViewController.ShowHideCallback {

    /** 上下文的延迟获取容器 */
    final WeakRefDelegate contextRef;
    /** 属性委托对象 */
    final KProperty property;
    /** 广告位ID */
    final Integer adSlot;
    /** 广告展示完成回调 */
    final Function0 onShown;
    /** 广告加载完成回调 */
    final Function0 onComplete;
    /** 广告关闭回调 */
    final Function0 onClose;
    /** 广告结果回调 */
    final Function1 onResult;
    /** 标记广告是否已展示 */
    private boolean shown;

    /**
     * AdManager supplies onAdComplete, onAdClosed and onAdLoaded into onShown, onComplete and
     * onClose respectively.
     */
    LoadAdTask(
        WeakRefDelegate contextRef,
        KProperty property,
        Integer adSlot,
        Function0 onShown,
        Function0 onComplete,
        Function0 onClose,
        Function1 onResult
    ) {
        this.contextRef = contextRef;
        this.property = property;
        this.adSlot = adSlot;
        this.onShown = onShown;
        this.onComplete = onComplete;
        this.onClose = onClose;
        this.onResult = onResult;
    }

    /**
     * 无法展示广告时调用。调用结果回调，传入false表示未展示成功。
     */
    @Override
    public void onShow() {
        // Reports failure without touching the context or the view controller.
        Function1 onResult1 = onResult;
        if (onResult1 != null) {
            onResult1.invoke(false);
        }
    }

    /**
     * 通过上下文引用加载并展示广告，并设置
     * 广告加载、完成、关闭及展示状态的相关回调。
     */
    @Override
    public void onHide() {
        // A null context means no ad is requested and onResult(false) is sent instead.
        Context context = (Context) this.contextRef.getValue(null, this.property);
        if (context != null) {
            // The null argument is passed for the fourth parameter of showFullscreen.
            AppHolder.services.getViewController().showFullscreen(context, adSlot, new LoadProgressCallback() { 
                @Override
                public void onProgress(float progress, String id) {
                    // On the first event the flag is still false, so onShown is skipped; for
                    // example, progress then close runs onShown once, on the close.
                    if (getShown(LoadAdTask.this)) {
                        Function0 shownCallback = LoadAdTask.this.onShown;
                        if (shownCallback != null) {
                            shownCallback.invoke();
                        }
                    }
                    // Set after the check, so the event that first sets the flag never itself
                    // triggers onShown.
                    setShown(LoadAdTask.this, true);
                }

                @Override
                public void onComplete() {
                    // Runs the stored onComplete, which AdManager filled with onAdClosed.
                    Function0 complete = onComplete;
                    if (complete != null) {
                        complete.invoke();
                    }
                }
            }, null, new CloseCallback() { 
                @Override
                public void onFinished() {
                    // Tracks the close for this slot with a fresh time-based key before any caller
                    // callback runs.
                    Analytics.trackInfoCode(adSlot, AdManager.buildKey(AdManager.INSTANCE, StringDecoder.decode("")));
                    Function0 close = onClose;
                    if (close != null) {
                        close.invoke();
                    }
                    // onClose runs before this check, so on close the caller sees onAdLoaded
                    // before onAdComplete.
                    if (getShown(LoadAdTask.this)) {
                        Function0 shownCallback = LoadAdTask.this.onShown;
                        if (shownCallback != null) {
                            shownCallback.invoke();
                        }
                    }
                    setShown(LoadAdTask.this, true);
                }
            }, new ViewController.SelectableCallback() { 
                @Override
                public void onSelect(RewardAd target) {
                    // Selection is the only path that reports true.
                    Function1 result = onResult;
                    if (result != null) {
                        result.invoke(true);
                    }
                }

                @Override
                public void onDismiss() {
                    // Dismissal reports failure through the same callback that selection uses.
                    Function1 result = onResult;
                    if (result != null) {
                        result.invoke(false);
                    }
                }
            });
        } else {
            Function1 onResult1 = onResult;
            if (onResult1 != null) {
                onResult1.invoke(false);
            }
        }
    }

    /**
     * 设置广告是否已展示的状态。
     * @param adLoader 广告加载任务对象
     * @param value 展示状态
     */
    public static final void setShown(LoadAdTask adLoader, boolean value) {
        // Static accessors let the anonymous callbacks read and write the private flag of the
        // enclosing task.
        adLoader.shown = value;
    }

    /**
     * 获取广告是否已展示的状态。
     * @param adLoader 广告加载任务对象
     * @return 展示状态
     */
    public static final boolean getShown(LoadAdTask adLoader) {
        return adLoader.shown;
    }
}

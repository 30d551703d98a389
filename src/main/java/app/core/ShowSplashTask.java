/*
 * Shows a full-screen splash ad for showSplashAd and turns its events into AdListener2 calls.
 * onHide resolves the context, then calls showFullscreen with progress, close and select/dismiss
 * callbacks. The select/dismiss callbacks and every failure path set the shared shownFlag to
 * false, which stops the pending TimeoutRunnable from firing onAdTimeout. The private shown field
 * works like LoadAdTask's: the first progress or close event only sets it, and later ones also
 * call onAdRewarded.
 */
package app.core;

import android.content.Context;

import kotlin.jvm.internal.Ref;
import kotlin.reflect.KProperty;

/**
 * 开屏广告显示任务
 * 封装了开屏广告的显示逻辑，通过ShowHideCallback接口控制广告的展示与隐藏。
 */
public final class ShowSplashTask implements ViewController.ShowHideCallback {
    /** 上下文的延迟获取容器，用于在回调中获取上下文对象 */
    final WeakRefDelegate contextRef;
    /** 与本任务关联的属性 */
    final KProperty property;
    /** 广告位ID */
    final Integer adSlot;
    /** 开屏广告的监听器 */
    final AdManager.AdListener2 listener;
    /** 标记是否仍在等待广告结果，用于超时判断 */
    final Ref.BooleanRef shownFlag;
    /**
     * Separate from shownFlag: it only decides whether progress and close events call
     * onAdRewarded.
     */
    private boolean shown;

    /**
     * shownFlag is the BooleanRef created in showSplashAd and also held by TimeoutRunnable.
     */
    ShowSplashTask(WeakRefDelegate contextRef, KProperty property, Integer adSlot, AdManager.AdListener2 listener, Ref.BooleanRef shownFlag) {
        this.contextRef = contextRef;
        this.property = property;
        this.adSlot = adSlot;
        this.listener = listener;
        this.shownFlag = shownFlag;
    }

    public static final void setShown(ShowSplashTask task, boolean shown) {
        task.shown = shown;
    }

    public static final boolean getShown(ShowSplashTask task) {
        return task.shown;
    }

    /**
     * 当开屏广告没有可显示内容时，调用此方法进行处理。
     * 设置shownFlag为false并通知监听器失败。
     */
    @Override
    public void onShow() {
        // Clearing the flag first stops the timeout from also firing onAdTimeout.
        this.shownFlag.element = false;
        AdManager.AdListener2 listener = this.listener;
        if (listener != null) {
            listener.onAdResult(false);
        }
    }

    /**
     * 当需要显示开屏广告时调用此方法。
     * 通过ViewController加载广告资源，并注册各种回调处理广告的加载、关闭、点击等事件。
     */
    @Override
    public void onHide() {
        // The context is resolved through the delegate with the adSlots[3] key passed in by
        // AdManager.
        Context context = (Context) this.contextRef.getValue(null, this.property);
        if (context != null) {
            AppHolder.services.getViewController().showFullscreen(context, adSlot, new LoadProgressCallback() { 
                @Override
                public void onProgress(float progress, String id) {
                    // The first event only sets the flag; for example, progress then close calls
                    // onAdRewarded once, on the close.
                    if (getShown(ShowSplashTask.this)) {
                        AdManager.AdListener2 listener = ShowSplashTask.this.listener;
                        if (listener != null) {
                            listener.onAdRewarded();
                        }
                    }
                    setShown(ShowSplashTask.this, true);
                }

                @Override
                public void onComplete() {
                    // The loader's completion event is reported as onAdFailed.
                    AdManager.AdListener2 listener = ShowSplashTask.this.listener;
                    if (listener != null) {
                        listener.onAdFailed();
                    }
                }
            }, null, new CloseCallback() { 
                @Override
                public void onFinished() {
                    // Tracks the close with a fresh time-based key before the listener is told.
                    Analytics.trackInfoCode(adSlot, AdManager.buildKey(AdManager.INSTANCE, StringDecoder.decode("")));
                    AdManager.AdListener2 listener = ShowSplashTask.this.listener;
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    // onAdClosed is always called before this check, so a close after an earlier
                    // event gives onAdClosed then onAdRewarded.
                    if (getShown(ShowSplashTask.this)) {
                        AdManager.AdListener2 listener2 = ShowSplashTask.this.listener;
                        if (listener2 != null) {
                            listener2.onAdRewarded();
                        }
                    }
                    setShown(ShowSplashTask.this, true);
                }
            }, new ViewController.SelectableCallback() { 
                @Override
                public void onSelect(RewardAd target) {
                    // Selection ends the wait; the timeout will see false and do nothing.
                    shownFlag.element = false;
                    AdManager.AdListener2 listener = ShowSplashTask.this.listener;
                    if (listener != null) {
                        listener.onAdResult(true);
                    }
                }

                @Override
                public void onDismiss() {
                    // Dismissal also ends the wait, but reports failure.
                    shownFlag.element = false;
                    AdManager.AdListener2 listener = ShowSplashTask.this.listener;
                    if (listener != null) {
                        listener.onAdResult(false);
                    }
                }
            });
        }
        // The delegate is read a second time; if it now yields null, the wait ends and failure is
        // reported.
        if (this.contextRef.getValue(null, this.property) == null) {
            this.shownFlag.element = false;
            AdManager.AdListener2 listener = this.listener;
            if (listener != null) {
                listener.onAdResult(false);
            }
        }
    }
}

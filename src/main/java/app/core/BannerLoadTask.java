/*
 * Loads a banner into a view once the view controller's consent step calls back, and tells the
 * banner listener how it went. onHide resolves the view through the weak delegate, then
 * loadIntoView drives two callbacks. On a load result the view is made visible and its height is
 * set. On completion the listener hears onShown, and one second later showBannerAd is called again
 * with the same arguments, which starts a new load cycle. Any path that yields no ad reports
 * onResult(false).
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import com.dorvitec.business.func.fluyt.WKBaseMaterialViewCompat;

import kotlin.reflect.KProperty;

/**
 * 广告位加载任务，实现了ViewController中的ShowHideCallback接口，
 * 用于控制广告的显示与隐藏，并处理广告加载完成后的逻辑。
 */
public final class BannerLoadTask implements ViewController.ShowHideCallback {

    /** 广告视图的延迟获取容器 */
    final WeakRefDelegate adViewRef;
    /** 与本任务关联的Kotlin属性 */
    final KProperty property;
    /** 广告位ID */
    final Integer adSlot;
    /** 广告请求对象 */
    final AdViewSource request;
    /** 广告加载监听器 */
    final AdManager.BannerListener listener;
    /** 广告视图实例 */
    final WKBaseMaterialViewCompat adView;

    BannerLoadTask(
                    WeakRefDelegate adViewRef,
                    KProperty property,
                    Integer adSlot,
                    AdViewSource request,
                    AdManager.BannerListener listener,
                    WKBaseMaterialViewCompat adView
    ) {
        this.adViewRef = adViewRef;
        this.property = property;
        this.adSlot = adSlot;
        this.request = request;
        this.listener = listener;
        this.adView = adView;
    }

    /**
     * 当需要显示广告时调用，用于加载广告资源并注册相关回调。
     */
    @Override
    public void onHide() {
        // The view is re-read through the delegate rather than taken from the adView field; a null
        // here means failure.
        WKBaseMaterialViewCompat view = (WKBaseMaterialViewCompat) this.adViewRef.getValue(null, this.property);
        if (view != null) {
            // The first callback handles completion of the shown banner, and the second handles
            // the load result or a close.
            AppHolder.services.getViewController().loadIntoView(adSlot, view, request, (OnDismissAction) new OnDismissAction() {
                @Override
                public void onComplete() {
                    // Tracks a warning code for this slot, labelled with a fresh time-based key.
                    Analytics.trackWarningCode(adSlot, AdManager.buildKey(AdManager.INSTANCE, StringDecoder.decode("")));
                    AdManager.BannerListener listener1 = listener;
                    if (listener1 != null) {
                        listener1.onShown();
                    }
                    // The reload is scheduled only if the view can still be resolved at this
                    // moment.
                    WKBaseMaterialViewCompat targetView = (WKBaseMaterialViewCompat) adViewRef.getValue(null, property);
                    if (targetView != null) {
                        targetView.postDelayed((Runnable) new Runnable() { 
                            @Override
                            public final void run() {
                                // Passes the adView field itself, so the next cycle builds a new
                                // delegate around the same view and repeats this flow.
                                AdManager.INSTANCE.showBannerAd(adSlot, adView, request, listener);
                            }
                        }, 1000L);
                    }
                }
            }, (ViewController.ClosableCallback) new ViewController.ClosableCallback() {
                @Override
                public void onResult(NativeAdContent result) {
                    // Each step re-resolves the view, so a view that becomes unavailable partway
                    // through is skipped without error.
                    WKBaseMaterialViewCompat targetView = (WKBaseMaterialViewCompat) adViewRef.getValue(null, property);
                    if (targetView != null) {
                        targetView.setVisibility(View.VISIBLE);
                    }
                    // A result height equal to getCode43 gets a fixed 50 dp slot; any other height
                    // falls to the wrap-content branch.
                    if (result.getHeight() == EventCodes.INSTANCE.getCode43()) {
                        WKBaseMaterialViewCompat resizedView = (WKBaseMaterialViewCompat) adViewRef.getValue(null, property);
                        if (resizedView != null) {
                            ViewGroup.LayoutParams params = resizedView.getLayoutParams();
                            if (params != null) {
                                // Converted to pixels for the current screen density.
                                params.height = ScreenUtils.dpToPx(50.0f);
                            }
                        }
                    } else {
                        WKBaseMaterialViewCompat resizedView = (WKBaseMaterialViewCompat) adViewRef.getValue(null, property);
                        if (resizedView != null) {
                            ViewGroup.LayoutParams params = resizedView.getLayoutParams();
                            if (params != null) {
                                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the view sizes
                                // itself to the loaded content.
                                params.height = -2;
                            }
                        }
                    }
                    TreeLogger.info(StringDecoder.decode("") + String.valueOf(adSlot) + StringDecoder.decode("") + result.getHeight());
                    AdManager.BannerListener listener1 = listener;
                    if (listener1 != null) {
                        // Success is reported even if the view could no longer be resolved for
                        // resizing.
                        listener1.onResult(true);
                    }
                }

                @Override
                public void onClose() {
                    AdManager.BannerListener listener1 = listener;
                    // A close before any result counts as failure.
                    if (listener1 != null) {
                        listener1.onResult(false);
                    }
                }
            });
        } else {
            AdManager.BannerListener listener1 = this.listener;
            if (listener1 != null) {
                // No view to load into, so the listener hears failure and loadIntoView is never
                // called.
                listener1.onResult(false);
            }
        }
    }

    /**
     * 当不满足显示条件时调用，表示广告未展示，并通知监听器结果为失败。
     */
    @Override
    public void onShow() {
        // This branch never loads an ad; it only reports failure.
        AdManager.BannerListener listener1 = this.listener;
        if (listener1 != null) {
            listener1.onResult(false);
        }
    }
}

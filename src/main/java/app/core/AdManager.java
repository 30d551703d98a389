/*
 * Starts banner, interstitial and splash ads for a numeric slot. Each public entry point returns
 * early on a null slot, records the slot with Analytics, and passes a task object to the view
 * controller's requestConsent. That task's onHide does the loading and showing, and its onShow
 * reports failure to the caller's callbacks. Views and contexts travel to the tasks inside
 * WeakRefDelegate instances, read back with entries of the adSlots array. The splash path also
 * shares a BooleanRef with a ten-second timeout. The $default methods stand in null for omitted
 * Kotlin arguments.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

import com.dorvitec.business.func.fluyt.WKBaseMaterialViewCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 广告客户端
 */
public final class AdManager {

    /**
     * Single shared instance; the private constructor means tasks and callers all go through this
     * object.
     */
    public static final AdManager INSTANCE = new AdManager();

    private AdManager() {}

    /** 显示横幅广告 */
    public final void showBannerAd(
        Integer adSlot,
        WKBaseMaterialViewCompat adView,
        AdViewSource request,
        BannerListener listener
    ) {
        // With a null slot or null view nothing is tracked and the listener is never called.
        if (adSlot == null || adView == null) return;

        // BannerLoadTask reads the view back through this delegate with adSlots[1] as the property
        // key and treats a null result as failure.
        WeakRefDelegate<WKBaseMaterialViewCompat> adViewRef = new WeakRefDelegate(new AdViewSupplier(adView));
        Analytics.trackCode(adSlot);

        // Nothing is loaded here: the task's onHide loads the banner and its onShow reports
        // onResult(false).
        AppHolder.services.getViewController().requestConsent(
            new BannerLoadTask(adViewRef, adSlots[1], adSlot, request, listener, adView)
        );
    }

    /** 不带回调显示插屏广告 */
    public final void showBannerAdSimple(Integer adSlot) {
        // Passes the slot with all four callbacks null, so only the tracking call and the
        // interstitial task run.
        showInterstitialAd(adSlot, null, null, null, null);
    }

    /** 带默认参数的插屏广告调用，mask 中置位的参数按 null 处理 */
    public static void showInterstitialAd$default(
        AdManager manager,
        Integer adSlot,
        Function0 onAdDisplayed,
        Function1 onAdLoadResult,
        Function0 onAdRewarded,
        Function0 onAdCompleted,
        int mask,
        Object unused
    ) {
        // The lowest mask bit (1) corresponds to adSlot and is not checked, so the slot always
        // passes through; for example, mask 0x6 nulls onAdDisplayed and onAdLoadResult and keeps
        // the other two callbacks.
        manager.showInterstitialAd(adSlot,
            (mask & 2) != 0 ? null : onAdDisplayed,
            (mask & 4) != 0 ? (Function1) null : onAdLoadResult,
            (mask & 8) != 0 ? null : onAdRewarded,
            (mask & 0x10) != 0 ? null : onAdCompleted);
    }

    /** 显示插屏广告 */
    public final void showInterstitialAd(
        Integer adSlot,
        Function0<Unit> onAdDisplayed,
        Function1<? super Boolean, Unit> onAdLoadResult,
        Function0<Unit> onAdRewarded,
        Function0<Unit> onAdCompleted
    ) {
        // A null slot returns before onAdDisplayed, so no callback fires.
        if (adSlot == null) return;
        
        // onAdDisplayed runs before the consent request, before anything is known about whether an
        // ad is loaded.
        if (onAdDisplayed != null) onAdDisplayed.invoke();
        Analytics.trackCode(adSlot);

        // ShowAdTask stores onAdLoadResult, onAdRewarded and onAdCompleted as its onResult,
        // onComplete and onFinished.
        AppHolder.services.getViewController().requestConsent(
            new ShowAdTask(adSlot, onAdLoadResult, onAdRewarded, onAdCompleted)
        );
    }

    /** 显示开屏广告 */
    public final void showSplashAd(
        Context context,
        Integer adSlot,
        AdListener2 listener
    ) {
        if (adSlot == null) return;

        // ShowSplashTask resolves the context through this delegate with adSlots[3] and reports
        // onAdResult(false) if it comes back null.
        WeakRefDelegate<Context> contextRef = new WeakRefDelegate(new ActivityContextSupplier(context));

        if (listener != null) listener.onAdStarted();

        Ref.BooleanRef isShowingAd = new Ref.BooleanRef();
        // Shared by TimeoutRunnable and ShowSplashTask: each task callback that ends the wait sets
        // it to false, and the timeout fires onAdTimeout only while it is still true.
        isShowingAd.element = true; // true=等待广告结果中

        // 超时处理
        Handler handler = new Handler();
        // A Handler built without arguments uses the calling thread's Looper, so this method must
        // run on a thread that has one; the check runs 10,000 ms later.
        handler.postDelayed(new TimeoutRunnable(isShowingAd, listener), 10_000);

        Analytics.trackCode(adSlot);

        AppHolder.services.getViewController().requestConsent(
            new ShowSplashTask(contextRef, adSlots[3], adSlot, listener, isShowingAd)
        );
    }

    /** 带默认参数的开屏广告调用，mask 中置位的参数按 null 处理 */
    public static void showSplashAdWithCallbacks$default(
        AdManager manager,
        Context context,
        Integer adSlot,
        Function0 onShowStarted,
        Function1 onShowResult,
        Function0 onAdLoaded,
        Function0 onAdComplete,
        Function0 onAdClosed,
        int mask,
        Object unused
    ) {
        // Bits 1 and 2 belong to context and adSlot and are not checked; for example, mask 0x24
        // nulls onShowStarted and onAdComplete and keeps the other three callbacks.
        manager.showSplashAdWithCallbacks(context, adSlot,
            (mask & 4) != 0 ? null : onShowStarted,
            (mask & 8) != 0 ? null : onShowResult,
            (mask & 0x10) != 0 ? null : onAdLoaded,
            (mask & 0x20) != 0 ? null : onAdComplete,
            (mask & 0x40) != 0 ? null : onAdClosed);
    }

    /** 显示带回调的开屏广告 */
    public final void showSplashAdWithCallbacks(
        Context context,
        Integer adSlot,
        Function0<Unit> onShowStarted,
        Function1<? super Boolean, Unit> onShowResult,
        Function0<Unit> onAdLoaded,
        Function0<Unit> onAdComplete,
        Function0<Unit> onAdClosed
    ) {
        if (adSlot == null) return;

        // Same pattern as showSplashAd, but keyed by adSlots[4] and with no timeout or shared
        // flag.
        WeakRefDelegate<Context> contextRef = new WeakRefDelegate(new ContextSupplier(context));

        if (onShowStarted != null) onShowStarted.invoke();
        Analytics.trackCode(adSlot);

        AppHolder.services.getViewController().requestConsent(
            new LoadAdTask(contextRef, adSlots[4], adSlot, onAdComplete, onAdClosed, onAdLoaded, onShowResult)
        );
    }

    /** 生成唯一广告Key */
    private final String makeUniqueKey(String seed) {
        // The digest input ends with the current time in milliseconds, so two calls with the same
        // seed in the same millisecond give the same key.
        return HashUtils.instance.digestHex(
            AppHolder.services.getAppId() + seed + System.currentTimeMillis()
        );
    }

    /** 开屏广告监听接口 */
    public interface AdListener2 {
        void onAdStarted();
        void onAdResult(boolean success);
        void onAdRewarded();
        void onAdClosed();
        /**
         * Called only by TimeoutRunnable, when no task callback has cleared the shared flag within
         * 10,000 ms.
         */
        void onAdTimeout();
        void onAdFailed();
    }

    /** 横幅广告监听接口 */
    public interface BannerListener {
        void onShown();
        void onResult(boolean success);
    }

    // Static final array of KProperty delegates
    static final KProperty[] adSlots;

    static {
        // Each task passes one of these property references as the key to
        // WeakRefDelegate.getValue: index 1 for banners, 3 for showSplashAd and 4 for
        // showSplashAdWithCallbacks.
        adSlots = new KProperty[]{
            (KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(AdManager.class), StringDecoder.decode(""), StringDecoder.decode(""))),
            (KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(AdManager.class), StringDecoder.decode(""), StringDecoder.decode(""))),
            (KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(AdManager.class), StringDecoder.decode(""), StringDecoder.decode(""))),
            (KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(AdManager.class), StringDecoder.decode(""), StringDecoder.decode(""))),
            (KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(AdManager.class), StringDecoder.decode(""), StringDecoder.decode("")))
        };        
    }

    // Bridge methods to access private members from inner classes
    public static final String buildKey(AdManager ior1, String s) {
        // Static entry point the task classes use to reach the private makeUniqueKey for their
        // tracking labels.
        return ior1.makeUniqueKey(s);
    }

}

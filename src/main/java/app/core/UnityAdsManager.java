package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.lang.reflect.Field;
import java.util.HashMap;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UnityAdsManager implements IUnityAdsListener, IUnityBannerListener {
    public static final Companion INSTANCE = new Companion(null);
    private static final Lazy lazyManager = LazyKt.lazy((Function0) UnityAdsManagerFactory.INSTANCE);
    private Activity activity;
    private final boolean initialized;
    private final HashMap<String, BannerAd> pendingBanners;
    private final HashMap<String, UnityAdCallback> pendingFullscreen = new HashMap<>();
    private final HashMap<String, FullscreenAdBase> pendingInterstitials = new HashMap<>();
    private final HashMap<String, BannerViewHolder> shownBanners = new HashMap<>();

    private UnityAdsManager() {
        this.pendingBanners = new HashMap<>();
        this.initialized = initialize(AdSdk.INSTANCE.getAppContext());
    }

    public UnityAdsManager(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final Lazy getLazyManager() {
        return lazyManager;
    }

    // Builds a stand-in Activity whose base context is the application context.
    private final Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (this.activity == null) {
            ContextActivityWrapper contextActivityWrapper = new ContextActivityWrapper();
            contextActivityWrapper.attach(context.getApplicationContext());
            try {
                Field declaredField = contextActivityWrapper.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
                Intrinsics.checkNotNullExpressionValue(declaredField, StringDecoder.decode(""));
                declaredField.setAccessible(true);
                declaredField.set(contextActivityWrapper, context.getApplicationContext());
                this.activity = contextActivityWrapper;
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return this.activity;
    }

    private final boolean initialize(Context context) {
        if (context == null) {
            return false;
        }
        Activity hostActivity = findActivity(context);
        if (hostActivity == null) {
            return false;
        }
        UnityInitHelper.INSTANCE.configure(context);
        UnityBanners.setBannerListener(this);
        UnityAds.initialize(hostActivity, AdSdk.INSTANCE.getChannelName(), this, AdSdk.INSTANCE.isStarted());
        return true;
    }

    public final void loadInterstitial(FullscreenAdBase structAd) {
        Intrinsics.checkNotNull(structAd, StringDecoder.decode(""));
        String placement = structAd.getPlacement();
        if (!this.initialized) {
            structAd.fail(StringDecoder.decode(""));
        } else if (UnityAds.isReady(placement)) {
            structAd.notifyCompleted();
        } else {
            this.pendingInterstitials.put(placement, structAd);
        }
    }

    public final void removeInterstitial(FullscreenAdBase structAd) {
        Intrinsics.checkNotNull(structAd, StringDecoder.decode(""));
        this.pendingInterstitials.remove(structAd.getPlacement());
    }

    public final void registerAd(UnityAdCallback unityAdCallback) {
        Intrinsics.checkNotNull(unityAdCallback, StringDecoder.decode(""));
        String name = unityAdCallback.getName();
        if (name != null) {
            this.pendingFullscreen.put(name, unityAdCallback);
        }
    }

    @Override
    public void onUnityAdsReady(String str) {
        FullscreenAdBase interstitial;
        if (str == null) {
            return;
        }
        if (this.pendingInterstitials.containsKey(str) && (interstitial = this.pendingInterstitials.remove(str)) != null) {
            interstitial.notifyCompleted();
        }
    }

    @Override
    public void onUnityAdsStart(String str) {
        UnityAdCallback unityAdCallback;
        if (str == null) {
            return;
        }
        if (this.pendingFullscreen.containsKey(str) && (unityAdCallback = this.pendingFullscreen.get(str)) != null) {
            unityAdCallback.notifyOpened();
        }
    }

    @Override
    public void onUnityAdsFinish(String str, UnityAds.FinishState finishState) {
        if (str == null || finishState == null) {
            return;
        }
        if (this.pendingFullscreen.containsKey(str)) {
            UnityAdCallback callback = this.pendingFullscreen.remove(str);
            if (callback != null) {
                callback.onAdFinished(finishState);
            }
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String str) {
        if (str == null) {
            return;
        }
        if (this.pendingInterstitials.containsKey(str)) {
            FullscreenAdBase interstitial = this.pendingInterstitials.remove(str);
            if (unityAdsError != null) {
                if (interstitial != null) {
                    interstitial.fail(unityAdsError.name());
                }
            } else if (interstitial != null) {
                interstitial.fail("");
            }
        }
    }

    public final void loadBanner(BannerAd structAd) {
        Intrinsics.checkNotNull(structAd, StringDecoder.decode(""));
        String placementId = structAd.getPlacementId();
        if (!this.initialized) {
            structAd.fail(StringDecoder.decode(""));
            return;
        }
        this.pendingBanners.put(placementId, structAd);
        if (UnityAds.isInitialized()) {
            UnityBanners.loadBanner(findActivity(AdSdk.INSTANCE.getAppContext()), placementId);
        } else {
            retryLoadBanner(structAd, placementId, 0);
        }
    }

    // Checks once a second until Unity Ads is initialized, giving up after 10 attempts.
    private final void retryLoadBanner(final BannerAd structAd, final String str, int i) {
        if (i >= 10) {
            structAd.fail(StringDecoder.decode(""));
        } else {
            final int nextAttempt = i + 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (UnityAds.isInitialized()) {
                        UnityBanners.loadBanner(findActivity(AdSdk.INSTANCE.getAppContext()), str);
                    } else {
                        retryLoadBanner(structAd, str, nextAttempt);
                    }
                }
            }, 1000);
        }
    }

    public final void registerBanner(BannerViewHolder bannerViewHolder) {
        Intrinsics.checkNotNull(bannerViewHolder, StringDecoder.decode(""));
        String name = bannerViewHolder.getName();
        if (name != null) {
            this.shownBanners.put(name, bannerViewHolder);
        }
    }

    @Override
    public void onUnityBannerLoaded(String str, View view) {
        BannerAd banner;
        if (str == null || (banner = this.pendingBanners.remove(str)) == null) {
            return;
        }
        if (view != null) {
            banner.onBannerLoaded(view);
        } else if (banner != null) {
            banner.fail(StringDecoder.decode(""));
        }
    }

    @Override
    public void onUnityBannerUnloaded(String str) {
    }

    @Override
    public void onUnityBannerShow(String str) {
        BannerViewHolder bannerViewHolder;
        if (str == null || (bannerViewHolder = this.shownBanners.get(str)) == null) {
            return;
        }
        bannerViewHolder.onShown();
    }

    @Override
    public void onUnityBannerClick(String str) {
        BannerViewHolder bannerViewHolder;
        if (str == null || (bannerViewHolder = this.shownBanners.get(str)) == null) {
            return;
        }
        bannerViewHolder.onClicked();
    }

    @Override
    public void onUnityBannerHide(String str) {
        if (str != null) {
            this.shownBanners.remove(str);
        }
    }

    @Override
    public void onUnityBannerError(String str) {
        for (BannerAd structAd : this.pendingBanners.values()) {
            if (str != null) {
                structAd.fail(str);
            } else {
                structAd.fail("");
            }
        }
    }

    public static final class Companion {
        static final KProperty[] propertyDelegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UnityAdsManager.Companion.class), StringDecoder.decode(""), StringDecoder.decode("")))};

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final UnityAdsManager getInstance() {
            Lazy lazy = UnityAdsManager.getLazyManager();
            KProperty instance = propertyDelegates[0];
            return (UnityAdsManager) lazy.getValue();
        }
    }
}

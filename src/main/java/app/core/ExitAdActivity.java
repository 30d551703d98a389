/*
 * Base activity that manages an exit interstitial and a resume ad through shared splash
 * components. onCreate sets the exit ad space and the start time. The first onResume may request
 * an interstitial, and each resume schedules a preload if none is available. A back press disables
 * the resume material, logs the press and may open the exit screen. requestInterstitial installs
 * three callbacks on the shared settings, which onDestroy clears.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.components.ExitProgressActivity;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public abstract class ExitAdActivity extends IntentHandlingActivity implements InterstitialActivity {
    private HashMap viewCache4;
    private long startTime;
    private boolean firstResume = true;
    public abstract boolean shouldPreloadAd();
    public abstract boolean isAdRequired();
    protected AppConfig.AdSpace getAdSlot() {
        AppConfig.AdSpaceHolder materialConfig = AppHolder.services.getConfig().getMaterial();
        return materialConfig != null ? materialConfig.getExit() : null;
    }
    public void onAdLoaded() {
    }
    public void onAdShown() {
    }
    public void onAdClosed() {
    }
    /**
     * The resume material is disabled before the exit attempt, and the super call runs whether or
     * not the exit screen opened.
     */
    @Override
    public void onBackPressed() {
        AppHolder.services.getSplashComponent().getResumeMaterial().setEnabled(false);
        AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getTokenPart20());
        if (shouldPreloadAd() && initPushToken()) {
            tryShowExitAd();
        }
        super.onBackPressed();
    }
    public boolean initPushToken() {
        return true;
    }
    // Opens the exit screen when a matching interstitial is ready, otherwise requests a new one.
    public final boolean tryShowExitAd() {
        long now = SystemClock.elapsedRealtime();
        // Time since onCreate; for example, created at 1000 and pressed at 6000 gives 5000, which
        // is passed to the manager as a parameter.
        long delay = now - startTime;
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(""), delay);
        AppHolder.services.getSplashComponent().getSplashManager().setParams(hashMap);
        boolean isAvailable = AppHolder.services.getSplashComponent().getSplashManager().isAvailable();
        String currentKey = AppHolder.services.getSplashComponent().getSplashManager().getCurrentKey();
        // Ready needs both an available ad and a current key equal to keyAlpha.
        boolean ready = isAvailable && Intrinsics.areEqual(ViewController.constants.getKeyAlpha(), currentKey);
        if (ready) {
            ExitProgressActivity.launcher.launch((Context) this);
        } else {
            // When not ready, a load is started so that a later back press may find an ad.
            AppHolder.services.getSplashComponent().getSplashManager().load();
        }
        return ready;
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The ad space is set only when preloading is on.
        if (shouldPreloadAd()) {
            AppHolder.services.getSplashComponent().getSplashManager().setAdSpace(getAdSlot());
        }
        startTime = SystemClock.elapsedRealtime();
    }
    /**
     * When an ad is required, it wires the callbacks before showAd. Finishing or failing
     * re-enables the resume material and calls onAdReady or onAdClosed. Showing calls onAdLoaded,
     * and the failure listener's onLoaded calls onAdShown.
     */
    public final void requestInterstitial() {
        if (isAdRequired()) {
            AppHolder.services.getSplashComponent().getSettings().setCloseCallback((CloseCallback) new CloseCallback() {
                @Override
                public void onFinished() {
                    AppHolder.services.getSplashComponent().getResumeMaterial().setEnabled(true);
                    AppHolder.services.getSplashComponent().getResumeMaterial().enable();
                    ExitAdActivity.this.onAdReady();
                }

            });
            AppHolder.services.getSplashComponent().getSettings().setShowCallback((OnDismissAction) new OnDismissAction() {
                @Override
                public void onComplete() {
                    ExitAdActivity.this.onAdLoaded();
                }

            });
            AppHolder.services.getSplashComponent().getSettings().setFailureListener((AbstractSplashLoader.LoadListener) new AbstractSplashLoader.LoadListener() {
                @Override
                public void onLoaded() {
                    ExitAdActivity.this.onAdShown();
                }

                @Override
                public void onFailed() {
                    AppHolder.services.getSplashComponent().getResumeMaterial().setEnabled(true);
                    AppHolder.services.getSplashComponent().getResumeMaterial().enable();
                    ExitAdActivity.this.onAdClosed();
                }

            });
            AppHolder.services.getSplashComponent().getSettings().showAd();
        } else {
            // With no ad required, the resume material is simply re-enabled.
            AppHolder.services.getSplashComponent().getResumeMaterial().setEnabled(true);
        }
    }
    public void onAdReady() {
    }
    @Override
    public void onResume() {
        super.onResume();
        // firstResume limits the interstitial request to once per activity instance.
        if (firstResume) {
            firstResume = false;
            // True when skip is disabled or the splash ad was not shown.
            boolean noSplashAd = !AppHolder.services.getSplashComponent().getSplashMaterial().isSkipEnabled() || !AppHolder.services.getSplashComponent().getSplashMaterial().isAdShown();
            if (isActivityRegistered() && noSplashAd) {
                requestInterstitial();
            }
        }
        // Each resume schedules a load after getDelayMillis (3000 ms by default) while no ad is
        // available.
        if (shouldPreloadAd() && !AppHolder.services.getSplashComponent().getSplashManager().isAvailable()) {
            AppHolder.services.getSplashComponent().getSplashManager().scheduleLoad((long) getDelayMillis());
        }
    }
    protected int getDelayMillis() {
        int timeout = 3000;
        return timeout;
    }
    public boolean isActivityRegistered() {
        boolean registered = true;
        return registered;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the same three callbacks that requestInterstitial installs and cancels pending
        // loaders, but only when isAdRequired is true.
        if (isAdRequired()) {
            AppHolder.services.getSplashComponent().getSettings().setFailureListener(null);
            AppHolder.services.getSplashComponent().getSettings().setShowCallback(null);
            AppHolder.services.getSplashComponent().getSettings().setCloseCallback(null);
            AppHolder.services.getSplashComponent().getSettings().cancelPendingLoaders();
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, StringDecoder.decode(""));
        // Feeds each touch to the motion tracker when one exists.
        MotionTracker instance = MotionTracker.Companion.getInstance();
        if (instance != null) {
            instance.onMotion(ev);
        }
        boolean dispatchTouchEvent = false;
        try {
            dispatchTouchEvent = super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        }
        return dispatchTouchEvent;
    }
    /**
     * Lazily creates the cache; null lookups are stored but looked up again on the next call.
     */
    @Override
    public View findViewCached(int resId) {
        if (viewCache4 == null) {
            viewCache4 = new HashMap();
        }
        View view = (View) viewCache4.get(resId);
        if (view == null) {
            view = findViewById(resId);
            viewCache4.put(resId, view);
        }
        return view;
    }
}

/*
 * Requests an ad through AdManager for a list item, drives a loading view and a reward button
 * around the request, and reports the outcome by item index to an optional Callback2. showRewardAd
 * resolves the ad id and passes AdManager lambdas that disable the button and show the loader, arm
 * a 10-second timeout, and route the load result through onAdResult. A Boolean flag shared by
 * those lambdas tells the timeout whether a result has arrived. showInterstitial shows nothing: it
 * clears the callback and unloads the ad for the resolved id.
 */
package app.core;

import android.app.Activity;
import android.widget.TextView;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.FPLoadingView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AdRewardLoader {
    /**
     * Read again through getCallback each time a lambda runs, so after showInterstitial sets it to
     * null, results still pending reach no one.
     */
    private Callback2 callback;

    public interface Callback2 {
        void onFailure(int index);

        void onSuccess(int index);
    }

    public static final Callback2 getCallback(AdRewardLoader $this) {
        return $this.callback;
    }

    public static final void loadAd(AdRewardLoader $this, Activity activity, Integer adsId, boolean isAdLoaded, FPLoadingView fPLoadingView, TextView tvGetDoubleReward) {
        $this.onAdResult(activity, adsId, isAdLoaded, fPLoadingView, tvGetDoubleReward);
    }

    public final void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Bit 32 of mask marks adsId as omitted and substitutes -1, which makes showRewardAd fall back
     * to the item's id.
     */
    public static void showRewardAd$default(AdRewardLoader adRewardLoader, Activity activity, FPLoadingView fPLoadingView, TextView textView, int itemId, int index, int adsId, int mask, Object obj) {
        int resolvedAdsId;
        if ((mask & 32) != 0) {
            resolvedAdsId = -1;
        } else {
            resolvedAdsId = adsId;
        }
        adRewardLoader.showRewardAd(activity, fPLoadingView, textView, itemId, index, resolvedAdsId);
    }

    public final void showRewardAd(Activity activity, FPLoadingView loadingView, TextView tvGetDoubleReward, int itemId, int index, int adsId) {
        Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(loadingView, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(tvGetDoubleReward, StringDecoder.decode(""));
        // Only a positive adsId is used as given; any value of 0 or below maps itemId through
        // ColorPicker instead.
        final Integer finalAdsId = adsId > 0 ? Integer.valueOf(adsId) : Integer.valueOf(ColorPicker.INSTANCE.getItemId(itemId));
        // True from the start lambda until a result lambda runs, so the delayed check below acts
        // only when no result came within 10000 ms.
        final Ref.BooleanRef isAdLoading = new Ref.BooleanRef();
        AdManager.showSplashAdWithCallbacks$default(AdManager.INSTANCE, activity, finalAdsId,
                (Function0<Unit>) () -> {
                    tvGetDoubleReward.setEnabled(false);
                    isAdLoading.element = true;
                    loadingView.show();
                    // Treat the ad as failed if it is still loading after 10 seconds
                    tvGetDoubleReward.postDelayed(() -> {
                        if (isAdLoading.element) {
                            // On timeout the ad is unloaded and a failure goes to onAdResult,
                            // which re-enables the button; no Callback2 method is called on this
                            // path.
                            AdGate.INSTANCE.unloadAd(finalAdsId);
                            loadAd(this, activity, finalAdsId, false, loadingView, tvGetDoubleReward);
                        }
                    }, 10000L);
                    return Unit.INSTANCE;
                },
                (Function1<Boolean, Unit>) isAdLoaded -> {
                    // Cleared first so a timeout still pending does nothing; a failed load then
                    // reaches onAdResult only, with no Callback2 call.
                    isAdLoading.element = false;
                    loadAd(this, activity, finalAdsId, isAdLoaded, loadingView, tvGetDoubleReward);
                    if (isAdLoaded) {
                        Callback2 callback2 = getCallback(this);
                        if (callback2 != null) {
                            callback2.onSuccess(index);
                        }
                    }
                    return Unit.INSTANCE;
                },
                null,
                (Function0<Unit>) () -> {
                    Callback2 callback2 = getCallback(this);
                    if (callback2 != null) {
                        callback2.onFailure(index);
                    }
                    return Unit.INSTANCE;
                },
                (Function0<Unit>) () -> {
                    Callback2 callback2 = getCallback(this);
                    if (callback2 != null) {
                        callback2.onFailure(index);
                    }
                    return Unit.INSTANCE;
                },
                16, null);
    }

    /**
     * Does nothing once the activity is finishing. A success only hides the loader and leaves the
     * button disabled; a failure also shows the R.string.e8 toast through the app context and
     * re-enables the button.
     */
    private final void onAdResult(Activity activity, Integer adsId, boolean isAdLoaded, FPLoadingView loadingView, TextView tvGetDoubleReward) {
        if (!activity.isFinishing()) {
            loadingView.hide();
            if (isAdLoaded) {
                return;
            }
            ToastHelper.show(AppHolder.services.getContext(), activity.getString(R.string.e8));
            tvGetDoubleReward.setEnabled(true);
            return;
        }
    }

    public static void showInterstitial$default(AdRewardLoader adRewardLoader, int itemId, int adsId, int mask, Object obj) {
        if ((mask & 2) != 0) {
            adsId = -1;
        }
        adRewardLoader.showInterstitial(itemId, adsId);
    }

    public final void showInterstitial(int itemId, int adsId) {
        this.callback = null;
        if (adsId > 0) {
            AdGate.INSTANCE.unloadAd(Integer.valueOf(adsId));
        } else {
            AdGate.INSTANCE.unloadAd(Integer.valueOf(ColorPicker.INSTANCE.getItemId(itemId)));
        }
    }
}

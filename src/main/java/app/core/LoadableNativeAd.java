/*
 * Wraps an ad source that must be a ListenerAd and registers itself as that source's listener, so
 * progress and dismissal events reach one LoadProgressCallback on the main thread. canHandle is
 * the gate before showing. It checks the activity allowance for getHeight() and the app context,
 * then foreground state, device readiness and the limited-mode pair. On any failure it calls
 * onDismiss and onClick and logs an event with a reason; otherwise the source's isAvailable
 * decides, and a true result reports an impression. clear drops the callback, so later posts
 * deliver nothing.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class LoadableNativeAd extends AdViewBase implements RewardAd, AdCallback {
    private final ListenerAd adSource;
    private LoadProgressCallback listener;

    public LoadableNativeAd(Tagged adUnit, AdBase source, long creationTime, int priority) {
        super(adUnit, source, creationTime, priority);
        Intrinsics.checkParameterIsNotNull(adUnit, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(source, StringDecoder.decode(""));
        // The cast throws ClassCastException if the source is not a ListenerAd; registering the
        // listener routes the source's callbacks to this instance.
        this.adSource = (ListenerAd) source;
        this.adSource.setListener((AdCallback) this);
    }

    /**
     * Static accessor the posted Runnables use to read the listener when they run, not when they
     * were posted.
     */
    public static final LoadProgressCallback accessListener(LoadableNativeAd ad) {
        return ad.listener;
    }

    @Override
    public void setCallback(LoadProgressCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, StringDecoder.decode(""));
        this.listener = callback;
    }

    @Override
    public boolean canHandle(Context context) {
        boolean z;
        Context context2 = context;
        Intrinsics.checkParameterIsNotNull(context2, StringDecoder.decode(""));
        Context appContext = AppState.appContext;
        // First gate: a disallowed activity for getHeight() or a missing app context rejects at
        // once, before any device check runs.
        if (!AppState.Companion.getInstance().isActivityAllowed(getHeight()) || appContext == null) {
            // A rejection notifies the callback first (onDismiss posts onComplete) and only then
            // reports the event.
            onDismiss();
            onClick();
            // Event parameters are the ad unit's mode, custom data when present, a reason entry,
            // the top activity name and the session code; null custom data is left out rather than
            // stored.
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put(StringDecoder.decode(""), getAdUnit().getMode());
            String customData = getCustomData();
            if (customData != null) {
                hashMap.put(StringDecoder.decode(""), customData);
            }
            hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
            String activityName = ActivityTracker2.holder.getInstance().getTopActivityName();
            hashMap.put(StringDecoder.decode(""), activityName);
            int activityCount = ActivityTracker2.holder.getInstance().getSessionCode();
            hashMap.put(StringDecoder.decode(""), Integer.valueOf(activityCount));
            // Reporting is skipped when no reporter is configured, but the method still returns
            // false.
            EventLogger eventLogger = AppState.reporter;
            if (eventLogger != null) {
                eventLogger.logEvent(StringDecoder.decode(""), hashMap);
            }
            z = false;
        } else {
            boolean ready = AdSdkUtils.INSTANCE.isDeviceReady(appContext);
            // both checks must hold for the limitation to apply
            boolean limited = AdSdkUtils.INSTANCE.isLimitedMode(appContext) && AdSdkUtils.INSTANCE.isLimitEnforced(appContext);
            // Second gate: not being in the foreground, a device that is not ready, or limited
            // mode each reject; for example, ready true with limited true logs the limited reason.
            if (!ActivityTracker2.holder.getInstance().isForegroundActive() || !ready || limited) {
                onDismiss();
                onClick();
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decode(""), getAdUnit().getMode());
                String customData2 = getCustomData();
                if (customData2 != null) {
                    hashMap.put(StringDecoder.decode(""), customData2);
                }
                // Reason order: not-ready takes precedence over limited, and limited over the
                // remaining case, which is not being in the foreground.
                if (!ready) {
                    hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (limited) {
                    hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                String activityName2 = ActivityTracker2.holder.getInstance().getTopActivityName();
                hashMap.put(StringDecoder.decode(""), activityName2);
                int activityCount2 = ActivityTracker2.holder.getInstance().getSessionCode();
                hashMap.put(StringDecoder.decode(""), Integer.valueOf(activityCount2));
                // Unlike the first rejection path, this one also lets the activity tracker add its
                // own parameters to the map.
                ActivityTracker2.holder.getInstance().fillParams(hashMap);
                EventLogger eventLogger2 = AppState.reporter;
                if (eventLogger2 != null) {
                    eventLogger2.logEvent(StringDecoder.decode(""), hashMap);
                }
                z = false;
            } else {
                // Only when every check passes does the source itself decide availability.
                z = this.adSource.isAvailable(context2);
            }
        }
        // reportImpression(false) runs only on a true result, so rejected or unavailable checks
        // report none.
        if (z) {
            reportImpression(false);
        }
        return z;
    }

    @Override
    public void clear() {
        super.clear();
        this.listener = null;
    }

    @Override
    public void onProgressText(float progress, String text) {
        Intrinsics.checkParameterIsNotNull(text, StringDecoder.decode(""));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                // The listener is read on the main thread when the Runnable runs; if clear() ran
                // in between, nothing is delivered.
                if (LoadableNativeAd.accessListener(LoadableNativeAd.this) != null) {
                    LoadProgressCallback callback = LoadableNativeAd.accessListener(LoadableNativeAd.this);
                    if (callback != null) {
                        callback.onProgress(progress, text);
                    }
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        // Dismissal reaches the callback as onComplete, posted to the main looper like progress
        // updates.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                if (LoadableNativeAd.accessListener(LoadableNativeAd.this) != null) {
                    LoadProgressCallback callback = LoadableNativeAd.accessListener(LoadableNativeAd.this);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }
        });
    }
}

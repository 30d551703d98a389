/*
 * Base splash screen that waits on a splash ad load, a load-delay timer and a hard timeout, then
 * hands control to a subclass hook. onCreate posts delayed runnables and starts the ad load,
 * either at once or when the ActivationManager2 listener fires. The load listener, the runnables
 * and the skip countdown each set one of the shared flags (state, adReady, adFinished, timedOut,
 * finishRequested) and then call checkState. checkState goes through updateState to onTimeout,
 * onAdLoad, onAdShow or onAdFinish. Pausing blocks that dispatch, and onResume re-posts the timers
 * with 1000 ms delays.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dorvitec.business.func.material.enterskip.SplashCounterMaterial;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseSplashActivity extends IntentHandlingActivity {
    public static final Companion companion = new Companion(null);
    /**
     * State before any load result arrives; the load listener moves it to STATE_IDLE on success or
     * STATE_ACTIVE on failure.
     */
    private static int STATE_PENDING = -1;
    private static final int STATE_IDLE = 0;
    private static int STATE_ACTIVE = 1;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * every posted task runs on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Set only by the skip countdown's completion; makes updateState call onTimeout.
     */
    private boolean finishRequested;
    /**
     * While this is still STATE_PENDING, neither adReady branch in updateState can match.
     */
    private int state;
    /**
     * Set by statusCheckTask once getLoadDelay has elapsed, meaning the minimum splash time is
     * over.
     */
    private boolean adReady;
    /**
     * Set by finishTask when getAdTimeout elapses; once true, the load listener stops reporting
     * and dispatching.
     */
    private boolean adFinished;
    /**
     * Set only by timeoutTask, which is posted only on the no-ad path.
     */
    private boolean timedOut;
    /**
     * True between onPause and onResume; updateState returns early while it is set, and isTimedOut
     * reports this flag.
     */
    private boolean paused;
    private HashMap viewCache2;
    /**
     * elapsedRealtime captured when the ad load starts; reportDuration measures from here.
     */
    private long startTime;
    private final Runnable statusCheckTask;
    private final Runnable finishTask;
    private final Runnable timeoutTask;
    private final Runnable readyCheckTask;
    private final ActivationManager2.Listener adListener;

    public abstract boolean shouldShowAd();

    /**
     * Default hard timeout in milliseconds; returning -1 stops onCreate from posting finishTask at
     * all.
     */
    public long getAdTimeout() {
        long timeout = 5000;
        return timeout;
    }

    public void onTimeout() {
    }

    public void onAdFinish() {
    }

    public void onAdShow() {
    }

    public void onAdLoad() {
    }

    public AppConfig.AdSpace isActivityRegistered() {
        return null;
    }

    /**
     * Minimum wait in milliseconds before statusCheckTask or timeoutTask fires.
     */
    public long getLoadDelay() {
        long delay = 2000;
        return delay;
    }

    public abstract boolean isAdRequired();

    public boolean initPushToken() {
        boolean result = true;
        return result;
    }

    /**
     * Returns null when the config has no material holder.
     */
    public AppConfig.AdSpace getSplashSlot() {
        AppConfig.AdSpaceHolder materialConfig = AppHolder.services.getConfig().getMaterial();
        return materialConfig != null ? materialConfig.getEnterSkip() : null;
    }

    public BaseSplashActivity() {
        state = BaseSplashActivity.STATE_PENDING;

        // Fires when activation arrives later; it is registered in onCreate only when the asset
        // check fails, and it starts the load then.
        adListener = (new ActivationManager2.Listener() {
            @Override
            public void onActivated() {
                BaseSplashActivity.startCountdownFor(BaseSplashActivity.this);
            }

        });
        // Posted from onResume; if the activity has been paused again by the time it runs,
        // onTimeout is skipped.
        readyCheckTask = (Runnable) (new Runnable() {
            public final void run() {
                if (BaseSplashActivity.isTimedOut(BaseSplashActivity.this)) {
                    return;
                }
                BaseSplashActivity.this.onTimeout();
            }
        });

        timeoutTask = (Runnable) (new Runnable() {
            public final void run() {
                BaseSplashActivity.setTimedOut(BaseSplashActivity.this, true);
                BaseSplashActivity.checkState(BaseSplashActivity.this);
            }
        });
        // Marks the ad finished and reports the duration. It then detaches the success listener so
        // a late load result no longer fires, and re-evaluates.
        finishTask = (Runnable) (new Runnable() {
            public final void run() {
                BaseSplashActivity.setAdFinished(BaseSplashActivity.this, true);
                BaseSplashActivity.sendEvent(BaseSplashActivity.this, StringDecoder.decode(""));
                AppHolder.services.getSplashComponent().getSettings().setSuccessListener(null);
                BaseSplashActivity.checkState(BaseSplashActivity.this);
            }
        });
        // Marks the load delay as over. It re-evaluates only if a load result has already set
        // state to idle or active, cancelling the hard timeout first. While state is still
        // pending, the load listener dispatches later itself, because it sees adReady.
        statusCheckTask = (Runnable) (new Runnable() {
            public final void run() {
                BaseSplashActivity.setAdReady(BaseSplashActivity.this, true);
                if (BaseSplashActivity.getState(BaseSplashActivity.this) == BaseSplashActivity.getIdleState()) {
                    BaseSplashActivity.getHandler(BaseSplashActivity.this).removeCallbacks(BaseSplashActivity.getFinishTask(BaseSplashActivity.this));
                    BaseSplashActivity.checkState(BaseSplashActivity.this);
                } else if (BaseSplashActivity.getState(BaseSplashActivity.this) == BaseSplashActivity.getActiveState()) {
                    BaseSplashActivity.getHandler(BaseSplashActivity.this).removeCallbacks(BaseSplashActivity.getFinishTask(BaseSplashActivity.this));
                    BaseSplashActivity.checkState(BaseSplashActivity.this);
                }
            }
        });
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (shouldShowAd()) {
            // -1 means no hard timeout, so the screen waits for a load result or the countdown.
            if (getAdTimeout() != -1L) {
                handler.postDelayed(finishTask, getAdTimeout());
            }
            handler.postDelayed(statusCheckTask, getLoadDelay());
            // If the asset already exists, the ad loads now; otherwise loading is deferred until
            // ActivationManager2 notifies adListener.
            if (HashUtils.instance.assetExists(StringDecoder.decode(""))) {
                startAdCountdown();
            } else {
                ActivationManager2.INSTANCE.addListener(adListener);
            }
        } else {
            // No ad is wanted, so only the fixed delay drives the exit through timeoutTask.
            handler.postDelayed(timeoutTask, getLoadDelay());
        }
        AppHolder.services.getSplashComponent().getSplashMaterial().setSkipEnabled(isAdRequired());
        AppHolder.services.getSplashComponent().setEnabled(initPushToken());
        if (AppHolder.services.getSplashComponent().getSplashMaterial().isSkipEnabled()) {
            SplashCounterMaterial.Companion.getInstance().attach((AppCompatActivity) this, (SplashCountdownListener) new SplashCountdownListener() {
                @Override
                public void onComplete() {
                    // isTimedOut returns the paused flag, so a countdown that completes while the
                    // activity is paused is ignored.
                    if (!isTimedOut(BaseSplashActivity.this)) {
                        BaseSplashActivity.setFinishRequested(BaseSplashActivity.this, true);
                        BaseSplashActivity.checkState(BaseSplashActivity.this);
                    }
                }

            });
            AppConfig.AdSpace adSlot = getSplashSlot();
            if (adSlot != null) {
                SplashCounterMaterial.Companion.getInstance().setAdPosition(adSlot.getDavinciId());
            }
            // Replaces the activity's content with the countdown view.
            setContentView(SplashCounterMaterial.Companion.getInstance().getView());
        }
    }

    /**
     * Records the start time, sets the ad space (null by default via isActivityRegistered),
     * installs the result listener, then calls load.
     */
    private final void startAdCountdown() {
        startTime = SystemClock.elapsedRealtime();
        AppHolder.services.getSplashComponent().getSettings().setAdSpace(isActivityRegistered());
        AppHolder.services.getSplashComponent().getSettings().setSuccessListener((AbstractSplashLoader.LoadListener) new AbstractSplashLoader.LoadListener() {
            @Override
            public void onLoaded() {
                // Success sets STATE_IDLE and failure sets STATE_ACTIVE; updateState treats the
                // two differently once adReady is true.
                BaseSplashActivity.setState(BaseSplashActivity.this, getIdleState());
                // Duration is reported only if the hard timeout has not already reported it.
                if (!BaseSplashActivity.isAdFinished(BaseSplashActivity.this)) {
                    BaseSplashActivity.sendEvent(BaseSplashActivity.this, StringDecoder.decode(""));
                }
                // If the load delay is already over and the timeout has not fired, the timeout is
                // cancelled and dispatch happens now. Otherwise statusCheckTask dispatches later.
                if (BaseSplashActivity.isAdReady(BaseSplashActivity.this) && !BaseSplashActivity.isAdFinished(BaseSplashActivity.this)) {
                    BaseSplashActivity.getHandler(BaseSplashActivity.this).removeCallbacks(BaseSplashActivity.getFinishTask(BaseSplashActivity.this));
                    BaseSplashActivity.checkState(BaseSplashActivity.this);
                }
            }

            @Override
            public void onFailed() {
                BaseSplashActivity.setState(BaseSplashActivity.this, getActiveState());
                if (!BaseSplashActivity.isAdFinished(BaseSplashActivity.this)) {
                    BaseSplashActivity.sendEvent(BaseSplashActivity.this, StringDecoder.decode(""));
                }
                if (BaseSplashActivity.isAdReady(BaseSplashActivity.this) && !BaseSplashActivity.isAdFinished(BaseSplashActivity.this)) {
                    BaseSplashActivity.getHandler(BaseSplashActivity.this).removeCallbacks(BaseSplashActivity.getFinishTask(BaseSplashActivity.this));
                    BaseSplashActivity.checkState(BaseSplashActivity.this);
                }
            }

        });
        AppHolder.services.getSplashComponent().getSettings().load();
    }

    /**
     * Logs the milliseconds since startTime together with a reason; for example, a start at 10000
     * and a call at 12500 gives 2500.
     */
    private final void reportDuration(String reason) {
        Map params = new HashMap();
        long now = SystemClock.elapsedRealtime();
        params.put(StringDecoder.decode(""), now - startTime);
        params.put(StringDecoder.decode(""), reason);
        AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getTokenPart52(), MapConverter.convert(params));
    }

    /**
     * Acts only when returning from a pause. If an ad is required and isReadyToShow holds, it just
     * re-posts readyCheckTask and returns. Otherwise it also resets the matching flags and
     * re-posts the timers.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            if (isAdRequired() && isReadyToShow()) {
                handler.removeCallbacks(readyCheckTask);
                handler.postDelayed(readyCheckTask, 1000);
                return;
            } else if (isAdRequired() && !isReadyToShow()) {
                handler.removeCallbacks(readyCheckTask);
                handler.postDelayed(readyCheckTask, 1000);
            }
            if (!shouldShowAd()) {
                timedOut = false;
                // Each removeCallbacks before postDelayed keeps at most one pending copy of a task
                // after repeated resumes.
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, 1000);

            } else {
                adFinished = false;
                adReady = false;
                handler.removeCallbacks(statusCheckTask);
                handler.postDelayed(statusCheckTask, 1000);
                handler.removeCallbacks(finishTask);
                handler.postDelayed(finishTask, 1000);
            }
        }
    }

    /**
     * finishRequested does not return, so onTimeout can be followed by another hook in the same
     * call. After that, adReady with a load result takes priority over adFinished, which takes
     * priority over timedOut.
     */
    private final void updateState() {
        if (paused) {
            return;
        }
        if (finishRequested) {
            onTimeout();
        }

        if (adReady && state == STATE_IDLE) {
            onReadyFinish();
        } else if (adReady && state == STATE_ACTIVE) {
            onReadyShow();
        } else if (adFinished) {
            onReadyShow();
        } else if (timedOut) {
            onReadyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Detaches the listeners and the countdown callback held by shared components so that they no
     * longer call into this destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shouldShowAd()) {
            AppHolder.services.getSplashComponent().getSettings().setSuccessListener(null);
        }
        // The activation listener is removed only while the splash settings report they have not
        // started.
        if (!AppHolder.services.getSplashComponent().getSettings().isStarted()) {
            ActivationManager2.INSTANCE.removeListener(adListener);
        }
        if (AppHolder.services.getSplashComponent().getSplashMaterial().isSkipEnabled()) {
            AppHolder.services.getSplashComponent().getSplashMaterial().setCallback(null);
            AppHolder.services.getSplashComponent().getSplashMaterial().onActivityDestroy();
        }
    }
    /**
     * This hook and the two below it each skip their subclass callback when isReadyToShow is true.
     */
    private final void onReadyFinish() {
        if (isReadyToShow()) {
            return;
        }
        onAdLoad();
    }
    private final void onReadyShow() {
        if (isReadyToShow()) {
            return;
        }
        onAdShow();
    }

    private final void onReadyLoad() {
        if (isReadyToShow()) {
            return;
        }
        onAdFinish();
    }

    /**
     * True only when skip is enabled and the splash component is enabled; with the defaults, these
     * come from isAdRequired and initPushToken.
     */
    private final boolean isReadyToShow() {
        SplashCounterMaterial splashController = AppHolder.services.getSplashComponent().getSplashMaterial();
        boolean enabled = splashController.isSkipEnabled();
        if (!enabled) return false;
        SplashComponent manager = AppHolder.services.getSplashComponent();
        boolean active = manager.isEnabled();
        return active;
    }

    /**
     * Lazily creates the cache. A null lookup result is stored as null and fails the check on the
     * next call, so missing ids are looked up again each time.
     */
    @Override
    public View findViewCached(int resId) {
        if (viewCache2 == null) {
            viewCache2 = new HashMap();
        }
        View view = (View) viewCache2.get(resId);
        if (view == null) {
            view = findViewById(resId);
            viewCache2.put(resId, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * This and the static methods below give the anonymous listeners and runnables access to
     * private fields and methods.
     */
    public static final Handler getHandler(BaseSplashActivity activity) {
        return activity.handler;
    }

    public static final void setFinishRequested(BaseSplashActivity activity, boolean value) {
        activity.finishRequested = value;
    }

    public static final void checkState(BaseSplashActivity activity) {
        activity.updateState();
    }

    public static final void setAdReady(BaseSplashActivity activity, boolean value) {
        activity.adReady = value;
    }

    public static final int getState(BaseSplashActivity activity) {
        return activity.state;
    }

    public static final int getIdleState() {
        return STATE_IDLE;
    }

    public static final void setAdFinished(BaseSplashActivity activity, boolean value) {
        activity.adFinished = value;
    }

    public static final int getActiveState() {
        return STATE_ACTIVE;
    }

    public static final void startCountdownFor(BaseSplashActivity activity) {
        activity.startAdCountdown();
    }

    public static final boolean isAdFinished(BaseSplashActivity activity) {
        return activity.adFinished;
    }

    public static final void sendEvent(BaseSplashActivity activity, String name) {
        activity.reportDuration(name);
    }

    public static final Runnable getFinishTask(BaseSplashActivity activity) {
        return activity.finishTask;
    }

    /**
     * Reports the paused flag, not timedOut.
     */
    public static final boolean isTimedOut(BaseSplashActivity activity) {
        return activity.paused;
    }

    public static final void setTimedOut(BaseSplashActivity activity, boolean value) {
        activity.timedOut = value;
    }

    public static final void setState(BaseSplashActivity activity, int value) {
        activity.state = value;
    }

    public static final boolean isAdReady(BaseSplashActivity activity) {
        return activity.adReady;
    }

    static {
        STATE_PENDING = -1;
        STATE_ACTIVE = 1;
    }
}

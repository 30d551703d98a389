/*
 * Decides whether an ad view may be shown and ties it to the activity that displays it.
 * showWithTimeouts checks AppState's permission for getHeight(), then foreground state and
 * network. A refused or skipped show is logged as an event, and an accepted one is forwarded to
 * the ad's AdProgressTask and reported as an impression. shouldProcess, given an activity state,
 * records a matching activity's hash code (returned by getAdType) and then reports whether the
 * resumed activity carries this ad's cache key.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public class ShowableAd extends AdViewBase implements AdLoader {

    /**
     * Set only when the ad itself implements AdProgressTask; when null, an accepted show is still
     * reported but nothing is updated.
     */
    private AdProgressTask listener;
    /**
     * Zero until shouldProcess binds an activity; a non-zero value moves shouldProcess from
     * binding to checking.
     */
    private int activityHash;
    private boolean visible;
    public ShowableAd(final Tagged trackerConfig, final AdBase ad, final long priority, final int i) {
        super(trackerConfig, ad, priority, i);
        Intrinsics.checkNotNull(trackerConfig, StringDecoder.decode(""));
        Intrinsics.checkNotNull(ad, StringDecoder.decode(""));
        if (ad instanceof AdProgressTask) {
            this.listener = (AdProgressTask) ad;
        }
    }

    @Override
    public boolean isLoading() {
        return visible;
    }

    @Override
    public int getAdType() {
        return activityHash;
    }

    @Override
    public void reset() {
        // Shows with type 0, no delay and no timeout.
        show(0);
    }

    private final void startObservingIfNeeded() {
        // Observation, like the activity binding in shouldProcess, applies only when getHeight()
        // equals EventCodes' getCode7().
        if (getHeight() == EventCodes.INSTANCE.getCode7()) {
            startObserving();
        }
    }

    public void show(final int type) {
        showWithDelay(type, 0L);
    }

    public void showWithDelay(final int type, final long delay) {
        showWithTimeouts(type, delay, 0L);
    }

    public void showWithTimeouts(final int type, final long delay, final long timeout) {
        final boolean canShowBanner = AppState.Companion.getInstance().isActivityAllowed(this.getHeight());
        if (canShowBanner) {
            final Context appContext = AppState.appContext;
            // With no app context the network check cannot run, so the device counts as connected.
            final boolean isConnected = (appContext == null) || AdSdkUtils.INSTANCE.isNetworkAvailable(appContext);
            boolean onWifi = false;
            if (appContext != null && AdSdkUtils.INSTANCE.isWifi(appContext)) {
                // True only when a context exists and both isWifi and isConnected hold.
                onWifi = AdSdkUtils.INSTANCE.isConnected(appContext);
            }
            // Any one of these skips the show: app not in the foreground, no network, or on Wi-Fi.
            // Foreground and connected over a non-Wi-Fi network goes to the else branch.
            if (!ActivityTracker2.holder.getInstance().isForegroundActive() || !isConnected || onWifi) {
                final Map<String, Object> map = new HashMap<String, Object>();
                map.put(StringDecoder.decode(""), this.getAdUnit().getMode());
                final String customData = this.getCustomData();
                if (customData != null) {
                    map.put(StringDecoder.decode(""), customData);
                }
                // Only one reason is recorded: no network is checked before Wi-Fi, and the last
                // branch covers the background case.
                if (!isConnected) {
                    map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                else if (onWifi) {
                    map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                else {
                    map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                final String sessionId = ActivityTracker2.holder.getInstance().getSessionId();
                map.put(StringDecoder.decode(""), sessionId);
                final int sessionCode = ActivityTracker2.holder.getInstance().getSessionCode();
                map.put(StringDecoder.decode(""), sessionCode);
                // Only this skip event gets the tracker's extra parameters; the refused-show event
                // below does not.
                ActivityTracker2.holder.getInstance().fillParams(map);
                final EventLogger reporter = AppState.reporter;
                if (reporter != null) {
                    reporter.logEvent(StringDecoder.decode(""), map);
                }
            }
            else {
                // Accepted show: observing starts first, then the ad is updated with the caller's
                // type, delay and timeout, then an impression is reported with false.
                this.startObservingIfNeeded();
                final AdProgressTask listener = this.listener;
                if (listener != null) {
                    listener.update(type, delay, timeout);
                }
                this.reportImpression(false);
            }
        }
        else {
            // Refused by AppState: the base class's onClick runs before the refusal is logged with
            // its fixed reason value.
            super.onClick();
            final Map<String, Object> map2 = new HashMap<String, Object>();
            map2.put(StringDecoder.decode(""), this.getAdUnit().getMode());
            final String customData2 = this.getCustomData();
            if (customData2 != null) {
                map2.put(StringDecoder.decode(""), customData2);
            }
            map2.put(StringDecoder.decode(""), StringDecoder.decode(""));
            final String sessionId2 = ActivityTracker2.holder.getInstance().getSessionId();
            map2.put(StringDecoder.decode(""), sessionId2);
            final int sessionCode2 = ActivityTracker2.holder.getInstance().getSessionCode();
            map2.put(StringDecoder.decode(""), sessionCode2);
            final EventLogger reporter2 = AppState.reporter;
            if (reporter2 != null) {
                reporter2.logEvent(StringDecoder.decode(""), map2);
            }
        }
    }

    @Override
    protected boolean shouldProcess(final ForegroundTracker.ActivityState activityState) {
        Intrinsics.checkNotNull(activityState, StringDecoder.decode(""));
        // Views whose getHeight() is not getCode7() always proceed; the binding and checks below
        // apply only to that kind.
        if (this.getHeight() != EventCodes.INSTANCE.getCode7()) {
            return true;
        }
        if (ForegroundTracker.INSTANCE.isDebug()) {
            Log.d(ForegroundTracker.INSTANCE.getTag(), StringDecoder.decode(""));
        }
        // No activity bound yet, so the visible one is a candidate.
        if (this.getAdType() == 0) {
            if (ForegroundTracker.INSTANCE.isDebug()) {
                final String tag = ForegroundTracker.INSTANCE.getTag();
                final StringBuilder builder = new StringBuilder().append(StringDecoder.decode(""));
                final Activity activity = activityState.getVisibleActivity();
                Class<?> activityClass;
                String simpleName;
                if (activity == null || (activityClass = activity.getClass()) == null || (simpleName = activityClass.getSimpleName()) == null) {
                    simpleName = " ";
                }
                Log.d(tag, builder.append(simpleName).append(" ").append(activityState.getEvent()).toString());
            }
            final Activity visibleActivity = activityState.getVisibleActivity();
            // Binds only an activity whose intent lacks the checked string extra and whose int
            // extra, read as 0 when absent, equals getWidth().
            if (visibleActivity != null && visibleActivity.getIntent().getStringExtra(StringDecoder.decode("")) == null && visibleActivity.getIntent().getIntExtra(StringDecoder.decode(""), 0) == this.getWidth()) {
                final AdViewBase.StateObserver observer = this.getObserver();
                if (observer != null) {
                    final AdRequestState session = observer.getSession();
                    if (session != null) {
                        // Stamps the session with the wall-clock time of binding.
                        session.setElapsed(System.currentTimeMillis());
                    }
                }
                final Intent intent = visibleActivity.getIntent();
                // Writes this ad's cache key into the activity's intent so later states can
                // recognise it.
                intent.putExtra(StringDecoder.decode(""), this.getCacheKey());
                visibleActivity.setIntent(intent);
                if (ForegroundTracker.INSTANCE.isDebug()) {
                    Log.d(ForegroundTracker.INSTANCE.getTag(),
                            StringDecoder.decode("") + visibleActivity.getClass().getSimpleName() + " "
                            + visibleActivity.hashCode());
                }
                // A hash code of 0 would leave the view unbound, so binding would be tried again
                // on the next state.
                this.activityHash = visibleActivity.hashCode();
                this.logState();
            }
        }
        // At a non-zero level, with this cache key as the activity name, the session is marked
        // closed and saved through the EventBus instance.
        if (activityState.getLevel() != 0 && Intrinsics.areEqual(this.getCacheKey(), activityState.getActivityName())) {
            final AdViewBase.StateObserver observer2 = this.getObserver();
            if (observer2 != null) {
                observer2.getSession().setClosed(true);
                EventBus.instanceHolder.getInstance().save(observer2.getSession());
            }
        }
        final Activity resumedActivity = activityState.getResumedActivity();
        // Proceeds only once bound and when the resumed activity's intent extra equals the cache
        // key; areEqual is null-safe, so a null key matches an intent without that extra.
        if (this.getAdType() != 0 && resumedActivity != null && Intrinsics.areEqual(this.getCacheKey(), resumedActivity.getIntent().getStringExtra(StringDecoder.decode("")))) {
            if (ForegroundTracker.INSTANCE.isDebug()) {
                Log.d(ForegroundTracker.INSTANCE.getTag(), StringDecoder.decode(""));
            }
            return true;
        }
        return false;
    }
}

/*
 * A single tracker, reached through INSTANCE.getInstance(), registers itself at most once and then
 * receives every activity lifecycle callback. Each callback first updates the started-activity
 * count, the foreground start time and the visible or resumed activity. Then dispatch builds an
 * immutable ActivityState snapshot and pushes it to the observers, so they see the state after the
 * event. getState returns the latest snapshot.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Observable;

/**
 * Watches the app's activities and tells its observers (the ad impression sessions) about each
 * lifecycle event, with the activity that is visible and the one that is resumed, so a session can
 * tell when its ad page is shown, left and closed.
 */
public final class ForegroundTracker extends Observable implements Application.ActivityLifecycleCallbacks {
    public static final Companion INSTANCE = new Companion();
    private static final ForegroundTracker instance = new ForegroundTracker();
    private static final String tag = ForegroundTracker.class.getSimpleName();
    private static final String tagExtra = StringDecoder.decode("");

    private boolean registered;
    private int activityCount;
    private long foregroundTime;
    private Activity visibleActivity;
    private Activity resumedActivity;
    /**
     * Placeholder until the first callback arrives: CREATED, level 0, no activities.
     */
    private ActivityState state = new ActivityState(Event.CREATED, 0, null, null, null);

    private ForegroundTracker() {
    }

    public enum Event {
        CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        DESTROYED
    }

    /**
     * One lifecycle event: its kind, how many activities were started after it, the tag of the
     * activity it concerns, and the visible and resumed activities at that moment.
     */
    public static final class ActivityState {
        private final Event event;
        /**
         * Holds activityCount at dispatch time, e.g. 1 after the first start and 0 after the last
         * stop.
         */
        private final int level;
        private final String activityName;
        private final Activity visibleActivity;
        private final Activity resumedActivity;

        public ActivityState(Event event, int level, String activityName, Activity visibleActivity, Activity resumedActivity) {
            this.event = event;
            this.level = level;
            this.activityName = activityName;
            this.visibleActivity = visibleActivity;
            this.resumedActivity = resumedActivity;
        }

        public final Event getEvent() {
            return this.event;
        }

        public final int getLevel() {
            return this.level;
        }

        public final String getActivityName() {
            return this.activityName;
        }

        public final Activity getVisibleActivity() {
            return this.visibleActivity;
        }

        public final Activity getResumedActivity() {
            return this.resumedActivity;
        }

        @Override
        public String toString() {
            return event + " " + level + " " + activityName;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final ForegroundTracker getInstance() {
            return instance;
        }

        public final boolean isDebug() {
            return AppState.loggingEnabled;
        }

        public final String getTag() {
            return tag;
        }
    }

    /**
     * Synchronized together with the flag so concurrent calls cannot register the callbacks twice;
     * later calls do nothing.
     */
    public final synchronized void register(Application application) {
        if (!this.registered) {
            this.registered = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public final ActivityState getState() {
        return this.state;
    }

    /**
     * The class name of the resumed activity, or an empty name when none is resumed.
     */
    public final String getActivityName() {
        Activity activity = this.resumedActivity;
        return activity != null ? activity.getClass().getName() : "";
    }

    public final int getActivityCount() {
        return this.activityCount;
    }

    /**
     * How long the app has been in the foreground, in milliseconds.
     */
    public final long getElapsedTime() {
        // Zero when no activity is started. Otherwise it is measured on the elapsed-realtime
        // clock, which keeps counting through deep sleep and ignores wall-clock changes.
        return this.activityCount > 0 ? SystemClock.elapsedRealtime() - this.foregroundTime : 0L;
    }

    private void dispatch(Event event, Activity activity) {
        // The snapshot's name is the intent's string extra under tagExtra, not the class name. It
        // is null when there is no intent or no such extra.
        String activityTag = activity.getIntent() != null ? activity.getIntent().getStringExtra(tagExtra) : null;
        this.state = new ActivityState(event, this.activityCount, activityTag, this.visibleActivity, this.resumedActivity);
        // Observable ignores notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers(this.state);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        dispatch(Event.CREATED, activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first start after the count reaches 0 resets the foreground clock.
        if (this.activityCount == 0) {
            this.foregroundTime = SystemClock.elapsedRealtime();
        }
        this.activityCount++;
        this.visibleActivity = activity;
        dispatch(Event.STARTED, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.resumedActivity = activity;
        dispatch(Event.RESUMED, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only when the paused activity is the one recorded, so a pause for another
        // activity leaves the current resumed activity in place.
        if (this.resumedActivity == activity) {
            this.resumedActivity = null;
        }
        dispatch(Event.PAUSED, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at 0, so a stop with no matching start, such as for an activity started before
        // register, never makes the count negative.
        this.activityCount = Math.max(0, this.activityCount - 1);
        // When A opens B, Android starts B before stopping A, so visibleActivity is already B here
        // and must not be cleared.
        if (this.visibleActivity == activity) {
            this.visibleActivity = null;
        }
        dispatch(Event.STOPPED, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatch(Event.DESTROYED, activity);
    }
}

/*
 * Forwards activity lifecycle callbacks to an ActivityEventListener as typed start, resume, pause
 * and stop events, and also reports resume and pause to a ForegroundTracker; create, destroy and
 * save-state callbacks are ignored.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

class ActivityLifecycleAdapter extends ActivityLifecycleTracker.Callbacks {

    private final ActivityEventListener listener;
    private final ForegroundTracker tracker;

    public ActivityLifecycleAdapter(ActivityEventListener listener, ForegroundTracker tracker) {
        this.listener = listener;
        this.tracker = tracker;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        listener.onActivityEvent(activity, ActivityEvent.Type.START);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The listener is told first and the tracker second, so while the listener runs,
        // tracker.onResumed has not yet been called.
        listener.onActivityEvent(activity, ActivityEvent.Type.RESUME);
        tracker.onResumed();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Same order on pause: the listener first, then tracker.onPaused.
        listener.onActivityEvent(activity, ActivityEvent.Type.PAUSE);
        tracker.onPaused();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        listener.onActivityEvent(activity, ActivityEvent.Type.STOP);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}

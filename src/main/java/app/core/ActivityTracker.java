/*
 * Forwards activity pause and resume callbacks from an ActivityLifecycleRelay to an
 * ActivityReporter and ignores the create, start and stop callbacks. The constructor registers
 * this object with the relay, then creates a DefaultActivityReporter and a Handler on the main
 * looper. reportPause passes a still-live activity on at once, while reportResumeDelayed posts the
 * resume report to the main thread.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class ActivityTracker implements ActivityLifecycleRelay.ActivityListener {

    private Handler handler;
    private ActivityReporter tracker;
    private ActivityLifecycleRelay monitor;

    /**
     * The listener is added before tracker is assigned, and the null checks in the callbacks drop
     * any call that arrives in that gap.
     */
    public ActivityTracker(ActivityLifecycleRelay lifecycleMonitor) {
        monitor = lifecycleMonitor;
        monitor.addListener(this);
        tracker = new DefaultActivityReporter();
        handler = new Handler(Looper.getMainLooper());
    }

    public ActivityReporter getTracker() {
        return tracker;
    }

    @Override
    public void onCreated(Activity activity) {

    }

    @Override
    public void onPaused(Activity activity) {
        if (tracker != null) {
            tracker.onPaused(activity);
        }
    }

    @Override
    public void onResumed(Activity activity) {
        if (tracker != null) {
            tracker.onResumed(activity);
        }
    }

    @Override
    public void onStopped(Activity activity) {

    }

    @Override
    public void onStarted(Activity activity) {

    }

    /**
     * Nothing is reported when the weak reference has already been cleared.
     */
    public void reportPause(WeakReference<Activity> activityRef) {
        Activity activity = activityRef.get();
        if (tracker != null && activity != null) {
            tracker.reportPause(activity);
        }
    }

    public void reportResumeDelayed(WeakReference<Activity> activityRef) {
        Activity activity = activityRef.get();
        if (tracker != null && activity != null) {
            // The lambda holds a strong reference to the activity until the post runs 200 ms later
            // on the main thread. reportResume does not check tracker again, since tracker is not
            // reassigned after construction.
            handler.postDelayed(() -> reportResume(activity), 200);
        }
    }

    private void reportResume(Activity activity) {
        tracker.reportResume(activity);
    }
}

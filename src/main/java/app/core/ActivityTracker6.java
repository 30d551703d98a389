/*
 * Tracks whether the app has any started activity by counting onActivityStarted and
 * onActivityStopped calls received as Application lifecycle callbacks. It tells one optional
 * listener about every start, about the move to background when the count drops to zero, and about
 * the first start after that. The other lifecycle calls only check their argument.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityTracker6 implements Application.ActivityLifecycleCallbacks {
    private int startedCount;
    /**
     * Starts false, so the app's very first start does not count as a return to the foreground.
     */
    private boolean inBackground;
    private ActivityStateListener listener;

    public interface ActivityStateListener {
        void onBackgrounded(Activity activity);

        void onStarted(Activity activity);

        void onForegrounded(Activity activity);
    }

    public final void setListener(ActivityStateListener listener2) {
        this.listener = listener2;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        if (this.listener != null) {
            ActivityStateListener activityStateListener = this.listener;
            if (activityStateListener == null) {
                Intrinsics.throwNpe();
            }
            // onStarted fires on every start, before the count changes or the foreground check
            // runs.
            activityStateListener.onStarted(activity);
        }
        // Example: A starts (1), B starts (2), A stops (1), B stops (0), which sets the flag and
        // calls onBackgrounded with B. The next start clears the flag and calls onForegrounded.
        this.startedCount++;
        if (this.inBackground) {
            this.inBackground = false;
            if (this.listener != null) {
                ActivityStateListener activityStateListener2 = this.listener;
                if (activityStateListener2 == null) {
                    Intrinsics.throwNpe();
                }
                activityStateListener2.onForegrounded(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        this.startedCount--;
        if (this.startedCount == 0) {
            this.inBackground = true;
            if (this.listener != null) {
                ActivityStateListener activityStateListener = this.listener;
                if (activityStateListener == null) {
                    Intrinsics.throwNpe();
                }
                activityStateListener.onBackgrounded(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    }
}

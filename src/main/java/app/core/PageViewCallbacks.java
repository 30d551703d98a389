/*
 * Tracks activity lifecycles for analytics and foreground state. A start counter detects the first
 * started activity. A per-class-name flag map remembers activities stopped during a configuration
 * change, so their next start and resume do not count as a new visit. Resume shifts the current
 * name into the previous name and logs a page event, and pause logs a page event with optional
 * params. Stopping the current activity clears it and unregisters it.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class PageViewCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * This may be null; registration and unregistration are then skipped.
     */
    private final ActivityRegistry activityRegistry;
    private String currentActivity;
    /**
     * Keyed by the activity's simple name: true after that activity stopped while changing
     * configuration, false again once it resumes. Activities of the same class share one entry.
     */
    private final SimpleArrayMap<String, Boolean> configChangeFlags = new SimpleArrayMap<>();
    private String previousActivity;
    /**
     * Counts starts minus stops, configuration changes included.
     */
    private int startedCount;

    public PageViewCallbacks(ActivityRegistry activityRegistry) {
        this.activityRegistry = activityRegistry;
    }

    public final String getCurrentActivity() {
        return this.currentActivity;
    }

    public final String getPreviousActivity() {
        return this.previousActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
        try {
            // A logging failure is caught and printed, so it cannot stop the activity from being
            // tracked below.
            ErrorLog.log(StringDecoder.decode(""), activity.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppSdk.Companion.getInstance().trackActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
        // The count is raised before the test below, so 1 means no other activity is started.
        // Opening a second activity on top makes it 2, and registration is skipped.
        this.startedCount++;
        // The first started activity (not a configuration change) means the app came to the foreground
        if (!wasChangingConfigurations(activity) && this.startedCount == 1) {
            AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode(""));
            ActivityRegistry activityRegistry = this.activityRegistry;
            if (activityRegistry != null) {
                String simpleName = activity.getClass().getSimpleName();
                Intrinsics.checkNotNullExpressionValue(simpleName, StringDecoder.decode(""));
                // The weak reference keeps the registry from holding the activity alive.
                activityRegistry.register(simpleName, new WeakReference(activity));
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
        // Example: a rotation stops the old instance and sets the flag to true, then the new
        // instance starts and resumes. The flag is cleared here and the names stay unchanged, so
        // the rotation is not logged as a new page.
        if (wasChangingConfigurations(activity)) {
            this.configChangeFlags.put(activity.getClass().getSimpleName(), false);
        } else {
            // The name is shifted before it is overwritten, so previousActivity holds the page
            // just left, which logTransition prints.
            this.previousActivity = this.currentActivity;
            this.currentActivity = activity.getClass().getSimpleName();
            AppHolder.services.getAnalytics().flush();
            AnalyticsApi analyticsApi = AppHolder.services.getAnalytics();
            String simpleName2 = activity.getClass().getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName2, StringDecoder.decode(""));
            analyticsApi.logEventWithListener(simpleName2, ActivityInfo.activity);
            logTransition();
        }

        // This runs on every resume, configuration changes included, unlike the page logging
        // above.
        AppSdk.Companion.getInstance().resume();
        try {
            ErrorLog.log(StringDecoder.decode(""), activity.getClass().getSimpleName());
        } catch (Exception e2) {
            e2.printStackTrace();
        }


        try {
            // A failure here is logged and reported as an event, instead of escaping the resume
            // callback.
            trackActivity(activity);
        } catch (Exception e3) {
            ErrorLog.log((Throwable) e3);
            AppHolder.services.getEventTracker().logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            e3.printStackTrace();
        }
    }

    private final void trackActivity(Activity activity) {
        AppHolder.services.getEventTracker().requestCheck();
        EventTrackerApi eventReporter = AppHolder.services.getEventTracker();
        String simpleName = activity.getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, StringDecoder.decode(""));
        eventReporter.verifyClickTarget(simpleName);

        // This is skipped when requestCheck or verifyClickTarget throws, because the exception
        // leaves this method first.
        AppHolder.services.getSession().stop();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
        AppSdk.Companion.getInstance().pause();
        // Uses the platform check rather than the flag map, because this instance's flag is only
        // set later, in onActivityStopped.
        if (!activity.isChangingConfigurations()) {
            Map map = null;
            if (activity instanceof IntentHandlingActivity) {
                map = ((IntentHandlingActivity) activity).getEventParams();
            }
            AnalyticsApi analyticsApi = AppHolder.services.getAnalytics();
            String simpleName = activity.getClass().getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, StringDecoder.decode(""));
            analyticsApi.logEventWithParams(simpleName, true, ActivityInfo.activity, map);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
        this.startedCount--;
        if (activity.isChangingConfigurations()) {
            this.configChangeFlags.put(activity.getClass().getSimpleName(), true);
            return;
        }
        // Only the activity recorded as current is cleared. Example: when B resumes over A, A's
        // later stop leaves currentActivity as B.
        if (this.currentActivity != null && Intrinsics.areEqual(this.currentActivity, activity.getClass().getSimpleName())) {
            AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode(""));
            this.currentActivity = null;
            ActivityRegistry activityRegistry = this.activityRegistry;
            if (activityRegistry != null) {
                String simpleName = activity.getClass().getSimpleName();
                Intrinsics.checkNotNullExpressionValue(simpleName, StringDecoder.decode(""));
                activityRegistry.unregister(simpleName, new WeakReference(activity));
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
        try {
            ErrorLog.log(StringDecoder.decode(""), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppHolder.services.getEventTracker().flush();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private final boolean wasChangingConfigurations(Activity activity) {
        // An unseen class gives null here and so false, so a first launch counts as an ordinary
        // visit.
        Boolean it = this.configChangeFlags.get(activity.getClass().getSimpleName());
        if (it != null) {
            return it.booleanValue();
        }
        return false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
        //NOOP
    }

    /**
     * Debug only: an empty name is printed as null, so an absent page and an empty name look the
     * same in the log.
     */
    private final void logTransition() {
        if (AppHolder.services.isDebug()) {
            String str;
            String str2;
            if (!TextUtils.isEmpty(this.previousActivity)) {
                str = this.previousActivity;
            } else {
                str = null;
            }
            if (!TextUtils.isEmpty(this.currentActivity)) {
                str2 = this.currentActivity;
            } else {
                str2 = null;
            }

            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + str + StringDecoder.decode("") + str2);
        }
    }


}

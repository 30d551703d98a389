/*
 * Activity lifecycle callbacks that hand each resumed activity to AdSdk; the other callbacks only
 * check that the activity is non-null.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class ResumedActivityRecorder implements Application.ActivityLifecycleCallbacks {

    /**
     * Package-private, so only code in app.core can construct it.
     */
    ResumedActivityRecorder() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
        // The WeakReference lets the activity be garbage-collected after it is destroyed, so
        // readers must expect get() to return null. Each resume passes a new reference.
        AdSdk.INSTANCE.setCurrentActivity(new WeakReference<>(activity));
    }
}

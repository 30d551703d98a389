package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    ActivityTracker() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        NullChecks.checkParameterIsNotNull(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        NullChecks.checkParameterIsNotNull(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        NullChecks.checkParameterIsNotNull(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        NullChecks.checkParameterIsNotNull(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        NullChecks.checkParameterIsNotNull(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        NullChecks.checkParameterIsNotNull(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        NullChecks.checkParameterIsNotNull(activity, StringDecoder.decode(""));
        AdSdk.INSTANCE.setCurrentActivity(new WeakReference<>(activity));
    }
}

/*
 * Tracks whether a splash activity is between resume and stop, and while it is, turns a matching
 * broadcast into a tracked event. register must be called with the Application before anything is
 * tracked; until then getLifecycleCallbacks returns null and onReceive ignores every broadcast.
 * The shared instance is built in the static block and reached through getInstance or Companion.
 * The receiver and the lifecycle tracker share state only through the tracker's foreground flag.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class ForegroundMonitor {

    public static final Companion companion = new Companion();
    private static final String logTag = ForegroundMonitor.class.getSimpleName();

    /**
     * Only read by the static block; getInstance returns the separate instance field.
     */
    private static volatile ForegroundMonitor volatileInstance;
    private static ForegroundMonitor instance;
    /**
     * Null until register runs, and replaced on each later call.
     */
    private LifecycleTracker lifecycleCallbacks;

    // Creates the shared instance once, when the class is loaded.
    static {
        ForegroundMonitor created = volatileInstance;
        if (created == null) {
            synchronized (companion) {
                created = volatileInstance;
                if (created == null) {
                    created = new ForegroundMonitor();
                    instance = created;
                }
            }
        }
        instance = created;
    }

    private ForegroundMonitor() { }


    /**
     * Calling this twice registers two trackers and two receivers; both receivers then read the
     * newer tracker, so one broadcast logs two events.
     */
    public void register(Application application) {
        this.lifecycleCallbacks = new LifecycleTracker();
        application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);

        // The filter admits the decoded action, and onReceive compares the action again before it
        // logs anything.
        IntentFilter filter = new IntentFilter(StringDecoder.decode(""));
        application.registerReceiver(new ForegroundActionReceiver(), filter);
    }

    public static final class Companion {
        private Companion() { }

        public ForegroundMonitor getInstance() {
            return ForegroundMonitor.getInstance();
        }
    }

    public final class ForegroundActionReceiver extends BroadcastReceiver {
        /**
         * The same key is used to read the intent extra and to name the field in the logged event.
         */
        private final String extraKey = StringDecoder.decode("");

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LifecycleTracker tracker = ForegroundMonitor.getLifecycleCallbacks(ForegroundMonitor.this);
            // All three must hold: register has run, a splash activity is in the foreground, and
            // the action matches.
            if (tracker != null && tracker.isForeground() &&
                    TextUtils.equals(StringDecoder.decode(""), action)) {
                String key = intent.getStringExtra(this.extraKey);
                Map<String, Object> eventMap = new HashMap<>();
                // A missing extra becomes an empty string, so the map never holds null.
                eventMap.put(this.extraKey, (key != null) ? key : "");

                AppHolder.services.getEventTracker().logEvent(StringDecoder.decode(""), eventMap);
            }
        }
    }

    public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Written by lifecycle callbacks and read by the receiver, which by default also runs on
         * the main thread.
         */
        private boolean foregroundActive;

        public boolean isForeground() {
            return this.foregroundActive;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // isAssignableFrom also matches subclasses. For example, resuming a splash subclass
            // sets true, and stopping it sets false; other activities never change the flag.
            if (BaseSplashActivity.class.isAssignableFrom(activity.getClass())) {
                this.foregroundActive = true;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (BaseSplashActivity.class.isAssignableFrom(activity.getClass())) {
                this.foregroundActive = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

    }

    public static ForegroundMonitor getInstance() {
        return instance;
    }

    /**
     * Static accessor that the inner receiver uses to reach the outer instance's tracker.
     */
    public static LifecycleTracker getLifecycleCallbacks(ForegroundMonitor monitor) {
        return monitor.lifecycleCallbacks;
    }

}

package app.core;

import android.app.Activity;

/**
 * Entry of the app's performance monitoring: whether it was initialized (the monitors log and
 * dump only then), the activities it watches for leaks, whether an activity is in front, and
 * whether background monitoring runs (on while no page is shown, off while a page is shown).
 */
public final class AppSdk {
    public static final Companion Companion = new Companion();
    private static volatile AppSdk instance;
    private boolean initialized;
    private boolean resumed;
    private boolean monitoring;

    private AppSdk() {
    }

    public final boolean getInitialized() {
        return initialized;
    }

    public final void trackActivity(Activity activity) {
        ActivityTracker4.Companion.getActivityTracker().trackActivity(activity);
    }

    public final void resume() {
        resumed = true;
    }

    public final void pause() {
        resumed = false;
    }

    public final void startMonitoring() {
        monitoring = true;
    }

    public final void stopMonitoring() {
        monitoring = false;
    }

    public static final class Companion {
        private Companion() {
        }

        public final AppSdk getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new AppSdk();
                    }
                }
            }
            return instance;
        }
    }
}

package app.core;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Singleton that sets up tracing and forwards events to the analytics reporter.
 */
public final  class AnalyticsManager {
    private static volatile AnalyticsManager instance;
    public static final Companion Companion = new Companion(null);

    private boolean initialized;

    /**
     * Private constructor for singleton pattern.
     */
    private AnalyticsManager() {
    }

    /**
     * Initializes the analytics manager.
     * Sets up activity tracking and event reporting.
     *
     * @param application The application instance
     */
    public final  void init(Application application) {

        //Initialize the Tracer with application context and tracing interface
        Tracer.init(application, AppHolder.services.isDebug(), new TraceEventLogger());

        // Forward activity events from the tracking service to the activity tracker
        final ActivityTracker tracker =  Tracer.getInstance().getActivityTracker();
        AppHolder.services.getAnalytics().logEvent(new ActivityTrackerListener(tracker));

        // Interval of two minutes (120,000 milliseconds)
        Tracer.getInstance().setInterval(120000l);
        initialized = true;
    }

    /**
     * Returns the current instance, or null if none has been created yet.
     *
     * @return The shared AnalyticsManager instance
     */
    public static AnalyticsManager getInstance() {
        return instance;
    }

    public void logEvent(String name){
        if(initialized){
            AppHolder.services.getLaunchReporter().onCosClick(name);
        }
    }

    public  void logEventDetailed(String name, final String message, final boolean force){
        if(initialized){
            AppHolder.services.getLaunchReporter().onNotificationClick(name, message, force);
        }
    }

    public AnalyticsManager(DefaultConstructorMarker constructor) {
        this();
    }

    public static void setInstance(AnalyticsManager analyticsManager) {
        instance = analyticsManager;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker constructor) {
            this();
        }

        /**
         * Returns the shared instance, creating it with double-checked locking.
         */
        public AnalyticsManager getInstance() {
            if (AnalyticsManager.getInstance() == null) {
                synchronized (AnalyticsManager.class) {
                    if (AnalyticsManager.getInstance() == null) {
                        AnalyticsManager.setInstance(new AnalyticsManager(null));
                    }
                }
            }
            return AnalyticsManager.getInstance();
        }

    }

    static final class ActivityTrackerListener implements ActivityRegistry {
        final ActivityTracker tracker;

        ActivityTrackerListener(ActivityTracker activityTracker){
            this.tracker = activityTracker;
        }

        @Override
        public final  void register(String className,
                WeakReference<Activity> activity) {

            if(tracker != null){
                tracker.reportPause(activity);
            }

        }

        @Override
        public final  void unregister(String className,
                WeakReference<Activity> activity) {

            if(tracker != null){
                tracker.reportResumeDelayed(activity);
            }
        }


    }

}

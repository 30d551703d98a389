/*
 * Keeps weak references to the activities passed to trackActivity, so tracking does not keep them
 * in memory, and can count or log the ones not yet collected. scheduleCleanup first drops cleared
 * references. Then, once AppSdk reports it is initialized, it posts a System.gc request after 1
 * second and a log dump of live activities after 5 seconds on a main-looper Handler.
 * cancelPendingTasks withdraws both. One shared instance is built in the static initializer and
 * returned by getInstance and Companion.getActivityTracker.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityTracker4 {
    
    /**
     * Bound to the main looper, so both posted runnables run on the main thread whichever thread
     * scheduled them.
     */
    private final Handler handler;
    /**
     * Not final because pruneDeadReferences swaps in a new list of live references instead of
     * removing entries in place.
     */
    private CopyOnWriteArrayList<WeakReference<Activity>> activityRefs;
    private final Runnable gcRunnable;
    private final Runnable dumpRunnable;
    private static ActivityTracker4 instance;
    public static final Companion Companion = new Companion();
    private static final ActivityTracker4 INSTANCE;
    private static final String TAG;
    
    public ActivityTracker4() {
        this.handler = new Handler(Looper.getMainLooper());
        this.activityRefs = new CopyOnWriteArrayList<WeakReference<Activity>>();
        this.gcRunnable = (Runnable)GcRunnable.INSTANCE;
        this.dumpRunnable = new Runnable() {
            @Override
            public final void run() {
                ActivityTracker4.this.dumpActivities();
            }
        };
        this.init();
    }
    
    public static final ActivityTracker4 getInstance() {
        return ActivityTracker4.INSTANCE;
    }
    
    /**
     * Counts only references whose activity is still reachable, e.g. [A, cleared, B] gives 2; an
     * activity tracked twice is counted twice.
     */
    public final int getActivityCount() {
        final int size = this.activityRefs.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            try {
                if ((Activity)this.activityRefs.get(i).get() != null) {
                    count++;
                }
            } 
            catch (ArrayIndexOutOfBoundsException e) {
                // activityRefs may have been swapped for a shorter list meanwhile
            }
        }
        return count;
    }
    
    /**
     * removeCallbacks matches by runnable identity, which works because the same two runnable
     * objects are posted on every schedule.
     */
    public final void cancelPendingTasks() {
        this.handler.removeCallbacks(this.gcRunnable);
        this.handler.removeCallbacks(this.dumpRunnable);
    }
    
    /**
     * Each call posts fresh copies of both runnables without removing earlier ones, so several
     * calls in a row queue several collections and dumps.
     */
    public final void scheduleCleanup() {
        this.pruneDeadReferences();
        if (AppSdk.Companion.getInstance().getInitialized()) {
            this.handler.postDelayed(this.gcRunnable, 1000L);
            this.handler.postDelayed(this.dumpRunnable, 5000L);
        }
    }
    
    /**
     * Every call appends a new reference, even for an activity already tracked; the debug line is
     * written only after AppSdk is initialized.
     */
    public final void trackActivity(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        final WeakReference<Activity> ref = new WeakReference<Activity>(activity);
        this.activityRefs.add(ref);
        if (AppSdk.Companion.getInstance().getInitialized()) {
            FlaggedLogger.INSTANCE.debug(ActivityTracker4.TAG, String.format(StringDecoder.decode(""), activity, ref));
        }
    }
    
    /**
     * Copies references whose activity is still set into a new list and then makes that list
     * current; cleared ones are logged when AppSdk is initialized and otherwise dropped silently.
     */
    private final void pruneDeadReferences() {
        final CopyOnWriteArrayList<WeakReference<Activity>> liveRefs = new CopyOnWriteArrayList<WeakReference<Activity>>();
        final int size = this.activityRefs.size();
        for (int i = 0; i < size; i++) {
            if ((Activity)this.activityRefs.get(i).get() != null) {
                liveRefs.add(this.activityRefs.get(i));
            } else if (AppSdk.Companion.getInstance().getInitialized()) {
                FlaggedLogger.INSTANCE.debug(ActivityTracker4.TAG, String.format(StringDecoder.decode(""), this.activityRefs.get(i)));
            }
        }
        this.activityRefs = liveRefs;
    }
    
    /**
     * Prunes first so the logged indexes refer to the cleaned list; the null check still covers
     * activities collected between the prune and the read.
     */
    private final void dumpActivities() {
        this.pruneDeadReferences();
        FlaggedLogger.INSTANCE.debug(ActivityTracker4.TAG, StringDecoder.decode(""));
        final int size = this.activityRefs.size();
        for (int i = 0; i < size; i++) {
            final Activity activity = (Activity)this.activityRefs.get(i).get();
            if (activity != null) {
                FlaggedLogger.INSTANCE.debug(ActivityTracker4.TAG, String.format(StringDecoder.decode(""), i, activity.getClass().getSimpleName(), activity));
            }
        }
        FlaggedLogger.INSTANCE.debug(ActivityTracker4.TAG, StringDecoder.decode(""));
    }
    
    private final void init() {
    }
    
    static {
        // TAG is assigned before the instance is created, so it is already set whenever an
        // instance method logs with it.
        final String simpleName = ActivityTracker4.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, StringDecoder.decode(""));
        TAG = simpleName;
        // Double-checked creation locked on the Companion object, which already exists here
        // because its field initializer comes before this block in textual order.
        ActivityTracker4 instance = ActivityTracker4.instance;
        if (instance == null) {
            final Object o = Companion;
            synchronized (o) {
                instance = ActivityTracker4.instance;
                if (instance == null) {
                    final ActivityTracker4 activityTracker = new ActivityTracker4();
                    ActivityTracker4.instance = activityTracker;
                    instance = activityTracker;
                }
            }
        }
        INSTANCE = instance;
    }
    
    public static final class Companion {
        private Companion() {
        }
        
        public final ActivityTracker4 getActivityTracker() {
            return getInstance();
        }
    }
}

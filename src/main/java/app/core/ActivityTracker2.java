/*
 * Tracks which activities are started, resumed and destroyed in one Application, for how long, and
 * which Android tasks they belong to, then reports this through AppState.reporter. A single
 * tracker is created lazily and reached through holder.getInstance(). register attaches
 * LifecycleTracker, which receives every callback and keeps the shared state. Start and stop
 * counts open and close a ForegroundSession, create and destroy calls sort activities into
 * TaskSession objects, and resume, pause and destroy build one ActivityStats per activity hash
 * code. recordScreenInfo must run before the target activity resumes, and fillParams reads the
 * foreground time last refreshed by isForegroundActive.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ActivityTracker2 {
    private static String key;
    public static final InstanceHolder holder;
    /**
     * Written only by isForegroundActive and read by fillParams, so fillParams reports whatever
     * value the last isForegroundActive call left, or 0 if it was never called.
     */
    private long foregroundTime;
    /**
     * One-shot value: the next onActivityCreated uses it as a new TaskSession's key and then
     * clears it, even when the activity joins an existing session.
     */
    private String referrer;
    private static final Handler mainHandler;
    private static final Lazy instanceLazy;
    private final LifecycleTracker lifecycleCallbacks = new LifecycleTracker();
    /**
     * Open task sessions in creation order; onActivityCreated appends them and onActivityDestroyed
     * removes those whose finishSession returns true.
     */
    private final ArrayList<TaskSession> taskSessions = new ArrayList<>();
    /**
     * Non-null only between the first onActivityStarted and the onActivityStopped that brings the
     * started count back to zero.
     */
    private ForegroundSession session;
    /**
     * Passed as the root name of each new TaskSession, so a session's root flag is true only if
     * its first activity has exactly this class name.
     */
    private String lastActivity;

    private ActivityTracker2() {
    }

    public ActivityTracker2(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final Handler getMainHandler() {
        return mainHandler;
    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    public static final ForegroundSession getSession(ActivityTracker2 activityTracker) {
        return activityTracker.session;
    }

    public static final ArrayList getTaskSessions(ActivityTracker2 activityTracker) {
        return activityTracker.taskSessions;
    }

    public static final void setSession(ActivityTracker2 activityTracker, ForegroundSession activityTracker3) {
        activityTracker.session = activityTracker3;
    }

    static {
        key = StringDecoder.decode("");
        holder = new InstanceHolder(null);
        key = StringDecoder.decode("");
        // Main-looper handler that onActivityDestroyed uses to recheck stats 500 ms later, so
        // those checks run on the same thread as the lifecycle callbacks.
        mainHandler = new Handler(Looper.getMainLooper());
        // A synchronized lazy ensures that concurrent first calls to getInstance share one tracker
        // built by TrackerFactory.
        instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, (Function0) TrackerFactory.INSTANCE);
    }

    /**
     * No state is collected until this runs, because every field below is filled only from the
     * callbacks.
     */
    public final void register(Application application) {
        application.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this.lifecycleCallbacks);
    }

    /**
     * Has a side effect: it refreshes foregroundTime as the time since the last resume plus
     * accumulatedTime. For example, a resume at 10,000 ms, a current time of 12,500 ms and 4,000
     * ms accumulated give 6,500. The result stays 0 when resumeTime is 0 (after a full stop, or
     * before any resume) or when no time has passed. It returns true while a current activity
     * record exists, and pausing does not clear that record.
     */
    public final boolean isForegroundActive() {
        this.foregroundTime = 0L;
        if (this.lifecycleCallbacks.getResumeTime() != 0) {
            this.foregroundTime = SystemClock.elapsedRealtime() - this.lifecycleCallbacks.getResumeTime() > 0 ? SystemClock.elapsedRealtime() - this.lifecycleCallbacks.getResumeTime() + this.lifecycleCallbacks.getAccumulatedTime() : 0L;
        }
        return this.lifecycleCallbacks.getCurrentActivity() != null;
    }

    public final String getLastActivity() {
        return this.lastActivity;
    }

    public final String getReferrer() {
        return this.referrer;
    }

    public final void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    /**
     * Returns the foreground session's start-time string, or "" when there is no session or the
     * string is null.
     */
    public final String getSessionId() {
        String startTimeString;
        ForegroundSession activityTracker3 = this.session;
        return activityTracker3 != null ? (activityTracker3 == null || (startTimeString = activityTracker3.getStartTimeString()) == null) ? "" : startTimeString : "";
    }

    /**
     * Returns -1 when no foreground session is open, for example after every activity has stopped.
     */
    public final int getSessionCode() {
        ForegroundSession activityTracker3 = this.session;
        if (activityTracker3 != null) {
            return activityTracker3.getResumeCount();
        }
        return -1;
    }

    /**
     * Returns the unique id, not a class name, of the first session in creation order that has a
     * top activity set, or "" when none has one.
     */
    public final String getTopActivityName() {
        Iterator<TaskSession> it = this.taskSessions.iterator();
        while (it.hasNext()) {
            TaskSession next = it.next();
            if (next.hasTopActivity()) {
                return next.getUniqueId();
            }
        }
        return "";
    }

    /**
     * The mapped stats become pending and replace any earlier pending stats. They are used by the
     * next resume of a tracked activity that has no stats entry yet.
     */
    public final void recordScreenInfo(AdViewBase adViewBase) {
        this.lifecycleCallbacks.setPendingStats(StatsMapper.instance.mapStats(adViewBase));
    }

    /**
     * A null map is ignored. The current activity's class name is added only if one exists. The
     * elapsed-time value uses startTime, which is 0 before any activity starts, so before then it
     * equals the raw elapsedRealtime.
     */
    public final void fillParams(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        ActivityRecord current = this.lifecycleCallbacks.getCurrentActivity();
        String name;
        if (current != null) {
            name = current.getName2();
        } else {
            name = null;
        }
        if (name != null) {
            params.put(StringDecoder.decode(""), name);
        }
        params.put(StringDecoder.decode(""), this.foregroundTime);
        params.put(StringDecoder.decode(""), SystemClock.elapsedRealtime() - this.lifecycleCallbacks.getStartTime());
    }

    /**
     * Static access point for the lazily created tracker.
     */
    public static final class InstanceHolder {
        static final KProperty[] delegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InstanceHolder.class), StringDecoder.decode(""), StringDecoder.decode("")))};

        private InstanceHolder() {
        }

        public InstanceHolder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The first call builds the tracker through the lazy, and later calls return the same
         * object.
         */
        public final ActivityTracker2 getInstance() {
            Lazy lazy = ActivityTracker2.getInstanceLazy();
            KProperty kProperty = delegates[0];
            return (ActivityTracker2) lazy.getValue();
        }
    }

    public static final class StatsMapper {

        public static final StatsMapper instance = new StatsMapper();

        private StatsMapper() {
        }

        /**
         * Fields are filled from the view as they stand: width goes into hash, height into count,
         * custom data into className, and the ad unit's mode, as a string, into title. The view
         * and its ad unit must be non-null.
         */
        public final ActivityStats mapStats(AdViewBase adViewBase) {
            ActivityStats statsObj = new ActivityStats();
            statsObj.setHash(adViewBase.getWidth());
            statsObj.setCount(adViewBase.getHeight());
            statsObj.setClassName(adViewBase.getCustomData());
            statsObj.setTitle(String.valueOf(adViewBase.getAdUnit().getMode()));
            return statsObj;
        }
    }

    /**
     * Receives all lifecycle callbacks and holds the timing and neighbour state. It writes the
     * outer tracker's session and task sessions through the static accessors.
     */
    public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * These three fields form a history that shifts one step on each resume; onActivityStopped
         * clears them when no activity remains started.
         */
        private ActivityRecord currentActivity;
        private ActivityRecord previousActivity;
        private ActivityRecord olderActivity;
        /**
         * Time of the last resume from elapsedRealtime. It is reset to 0 only when the started
         * count reaches zero.
         */
        private long resumeTime;
        /**
         * Total resumed time, summed at each pause, for the current stretch in which at least one
         * activity is started.
         */
        private long accumulatedTime;
        private int startedCount;
        /**
         * Set at the first start of each foreground stretch and not reset on stop. Stats load time
         * and fillParams measure from it.
         */
        private long startTime;
        private ActivityStats pendingStats;
        /**
         * Stats keyed by Activity.hashCode. An entry is added on the first qualifying resume and
         * removed when the activity is destroyed, either at once or 500 ms later.
         */
        private final HashMap<Integer, ActivityStats> statsByHash = new HashMap();

        public static final HashMap getStatsByHash(LifecycleTracker tracker) {
            return tracker.statsByHash;
        }

        public static final void sendStats(LifecycleTracker tracker, ActivityStats stats) {
            tracker.reportStats(stats);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        public final ActivityRecord getCurrentActivity() {
            return this.currentActivity;
        }

        public final long getStartTime() {
            return this.startTime;
        }

        public final long getResumeTime() {
            return this.resumeTime;
        }

        public final long getAccumulatedTime() {
            return this.accumulatedTime;
        }

        public final void setPendingStats(ActivityStats stats) {
            this.pendingStats = stats;
        }

        /**
         * An activity is tracked only when TokenList contains its class's canonical name.
         */
        private final boolean isTrackedActivity(Activity activity) {
            TokenList instance = TokenList.INSTANCE.getInstance();
            String canonicalName = activity.getClass().getCanonicalName();
            return instance.containsToken(canonicalName);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // The activity is offered to each session in order, and the first session whose
            // tryTrack accepts it keeps it.
            Iterator iterator = ActivityTracker2.getTaskSessions(ActivityTracker2.this).iterator();
            boolean untracked;
            while (true) {
                if (!iterator.hasNext()) {
                    untracked = true;
                    break;
                }
                if (((TaskSession) iterator.next()).tryTrack(activity)) {
                    untracked = false;
                    break;
                }
            }
            if (untracked) {
                // If no session accepted the activity, a new one starts with it as the first
                // entry, which tryTrack always accepts.
                TaskSession taskSession = new TaskSession(ActivityTracker2.this.getLastActivity(), ActivityTracker2.this.getReferrer());
                taskSession.tryTrack(activity);
                ActivityTracker2.getTaskSessions(ActivityTracker2.this).add(taskSession);
            }
            ActivityTracker2.this.setReferrer(null);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            this.resumeTime = SystemClock.elapsedRealtime();
            // The shift must happen before currentActivity is replaced. For example, resumes of A,
            // B and then C leave C current, B previous and A older.
            this.olderActivity = this.previousActivity;
            this.previousActivity = this.currentActivity;
            ActivityRecord record = new ActivityRecord();
            record.setName(activity.getClass().getName());
            record.setHash(activity.hashCode());
            // Only the first resume of a tracked activity without an entry takes the pending
            // stats. A copy is stored so the pending object can be cleared. For example, startTime
            // 1,000 and a current time of 1,800 give loadTime 800. If nothing is pending, no entry
            // is made.
            if (isTrackedActivity(activity) && this.statsByHash.get(activity.hashCode()) == null) {
                ActivityStats pending = this.pendingStats;
                ActivityStats stats;
                if (pending != null) {
                    stats = pending.copy();
                } else {
                    stats = null;
                }
                if (stats != null) {
                    stats.setLoadTime(SystemClock.elapsedRealtime() - this.startTime);
                    stats.setOlderActivity(this.olderActivity);
                    stats.setPreviousActivity(this.previousActivity);
                    stats.setAccumulatedTime(this.accumulatedTime);
                    stats.setCurrentActivity(record);
                    this.statsByHash.put(activity.hashCode(), stats);
                    this.pendingStats = null;
                }
            }
            // resumedAt is refreshed on every resume so that onActivityPaused adds only the latest
            // span to foregroundTime.
            ActivityStats resumedStats = this.statsByHash.get(activity.hashCode());
            if (resumedStats != null) {
                resumedStats.setResumedAt(SystemClock.elapsedRealtime());
            }
            this.currentActivity = record;
            ForegroundSession activityTracker3 = ActivityTracker2.getSession(ActivityTracker2.this);
            if (activityTracker3 != null) {
                activityTracker3.onForeground(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // The span since the last resume is added, for example a resume at 5,000 and a pause
            // at 7,000 add 2,000.
            this.accumulatedTime += SystemClock.elapsedRealtime() - this.resumeTime;
            if (isTrackedActivity(activity)) {
                ActivityStats stats = this.statsByHash.get(activity.hashCode());
                if (stats != null) {
                    // The tracked activity's own foreground time grows by the span since its
                    // resumedAt.
                    stats.setForegroundTime(stats.getForegroundTime() + (SystemClock.elapsedRealtime() - stats.getResumedAt()));
                }
            }
            ForegroundSession activityTracker3 = ActivityTracker2.getSession(ActivityTracker2.this);
            if (activityTracker3 != null) {
                activityTracker3.onPause(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Finished sessions are collected first and removed after the loop, because removing
            // from the list while iterating it would throw ConcurrentModificationException.
            ArrayList finished = new ArrayList<>();
            for (TaskSession taskSession : (ArrayList<TaskSession>) ActivityTracker2.getTaskSessions(ActivityTracker2.this)) {
                if (taskSession.finishSession(activity)) {
                    finished.add(taskSession);
                }
            }
            ActivityTracker2.getTaskSessions(ActivityTracker2.this).removeAll((Collection) finished);
            if (!isTrackedActivity(activity)) {
                return;
            }
            final int hash = activity.hashCode();
            ActivityStats stats = this.statsByHash.get(hash);
            if (stats != null) {
                final ActivityRecord current = this.currentActivity;
                // A different activity is already current, so it becomes the next neighbour. The
                // stats are reported only when the older or previous neighbour is missing or
                // accumulatedTime is under 500 ms. The entry is removed whether or not it is
                // reported.
                if (current != null && current.getHash() != hash) {
                    stats.setNextActivity(current);
                    if (stats.getOlderActivity() == null || stats.getPreviousActivity() == null || stats.getAccumulatedTime() < 500) {
                        reportStats(stats.copy());
                    }
                    this.statsByHash.remove(Integer.valueOf(hash));
                } else {
                    // No other activity is current yet; check again after a short delay
                    ActivityTracker2.getMainHandler().postDelayed((Runnable) new Runnable() {
                        @Override
                        public final void run() {
                            // The entry is removed first, so a later resume of this hash code
                            // starts fresh. A neighbour is set only if, by then, a different
                            // activity is current. A missing next neighbour also makes the stats
                            // reportable.
                            ActivityStats delayedStats = (ActivityStats) LifecycleTracker.getStatsByHash(LifecycleTracker.this).remove(Integer.valueOf(hash));
                            if (delayedStats != null) {
                                ActivityRecord next = LifecycleTracker.this.currentActivity;
                                if (next != null && next.getHash() != hash) {
                                    delayedStats.setNextActivity(next);
                                }
                                if (delayedStats.getOlderActivity() == null || delayedStats.getPreviousActivity() == null || delayedStats.getNextActivity() == null || delayedStats.getAccumulatedTime() < 500) {
                                    LifecycleTracker.sendStats(LifecycleTracker.this, delayedStats.copy());
                                }
                            }
                        }
                    }, 500L);
                }
            }
        }

        /**
         * Logs the stats when logging is enabled, then builds an event map. Null class names,
         * titles, records or record names are left out rather than stored as null. The map is sent
         * only if a reporter is set, and is otherwise dropped.
         */
        private final void reportStats(ActivityStats stats) {
            if (AppState.loggingEnabled) {
                AdLogger.instance.logDebug(StringDecoder.decode("") + stats);
            }

            Map map_params = new HashMap();
            map_params.put(StringDecoder.decode(""), stats.getHash());

            String className = stats.getClassName();
            if (className != null) {
                map_params.put(StringDecoder.decode(""), className);
            }

            map_params.put(StringDecoder.decode(""), stats.getCount());

            String title = stats.getTitle();
            if (title != null) {
                map_params.put(StringDecoder.decode(""), title);
            }

            // The four neighbour records are read in turn: older, previous, current and next.
            ActivityRecord name2 = stats.getOlderActivity();
            {
                String n2 = null;
                if (name2 != null) {
                    n2 = name2.getName2();
                }
                if (n2 != null) {
                    map_params.put(StringDecoder.decode(""), n2);
                }
            }

            {
                name2 = stats.getPreviousActivity();
                String n2 = null;
                if (name2 != null) {
                    n2 = name2.getName2();
                }
                if (n2 != null) {
                    map_params.put(StringDecoder.decode(""), n2);
                }
            }

            {
                name2 = stats.getCurrentActivity();
                String n2 = null;
                if (name2 != null) {
                    n2 = name2.getName2();
                }
                if (n2 != null) {
                    map_params.put(StringDecoder.decode(""), n2);
                }
            }

            name2 = stats.getNextActivity();
            String n2 = null;
            if (name2 != null) {
                n2 = name2.getName2();
            }

            if (n2 != null) {
                map_params.put(StringDecoder.decode(""), n2);
            }

            // The three timing values are always included, with 0 when a value was never set.
            map_params.put(StringDecoder.decode(""), stats.getForegroundTime());

            map_params.put(StringDecoder.decode(""), stats.getLoadTime());

            map_params.put(StringDecoder.decode(""), stats.getAccumulatedTime());

            EventLogger reporter = AppState.reporter;
            if (reporter != null) {
                reporter.logEvent(StringDecoder.decode(""), map_params);
            }
        }

        /**
         * The started count tells when a foreground stretch begins. For example, A starts (count
         * 1, a new session and startTime), B starts (2), A stops (1), and B stops (0, which closes
         * the session).
         */
        @Override
        public void onActivityStarted(Activity activity) {
            int count = this.startedCount + 1;
            this.startedCount = count;
            if (count == 1) {
                this.startTime = SystemClock.elapsedRealtime();
                ActivityTracker2.setSession(ActivityTracker2.this, new ForegroundSession());
            }
            ForegroundSession activityTracker3 = ActivityTracker2.getSession(ActivityTracker2.this);
            if (activityTracker3 != null) {
                activityTracker3.onResume(activity);
            }
            // Each session that owns the activity's task records it as that session's top
            // activity.
            Iterator taskSessions = ActivityTracker2.getTaskSessions(ActivityTracker2.this).iterator();
            while (taskSessions.hasNext()) {
                TaskSession taskSession = (TaskSession) taskSessions.next();
                taskSession.updateTopActivity(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The session is notified before the count drops, so the last stop reaches it before
            // it is reported.
            ForegroundSession activityTracker3 = ActivityTracker2.getSession(ActivityTracker2.this);
            if (activityTracker3 != null) {
                activityTracker3.onDestroy(activity);
            }
            int count = this.startedCount - 1;
            this.startedCount = count;
            // When no activity is started, the neighbour history and timers are cleared so the
            // next stretch starts fresh, and the session is reported and dropped.
            if (count == 0) {
                this.olderActivity = null;
                this.previousActivity = null;
                this.currentActivity = null;
                this.resumeTime = 0L;
                this.accumulatedTime = 0L;
                if (ActivityTracker2.getSession(ActivityTracker2.this) != null) {
                    ForegroundSession activityTracker32 = ActivityTracker2.getSession(ActivityTracker2.this);
                    if (activityTracker32 != null) {
                        activityTracker32.report();
                    }
                    ActivityTracker2.setSession(ActivityTracker2.this, null);
                }
            }

            // Each session whose top activity is this same class in one of its tasks clears it,
            // which later affects tryTrack for other tasks.
            Iterator taskSessions = ActivityTracker2.getTaskSessions(ActivityTracker2.this).iterator();
            while (taskSessions.hasNext()) {
                TaskSession taskSession = (TaskSession) taskSessions.next();
                taskSession.clearTopActivity(activity);
            }
        }
    }

    /**
     * Holds an activity's class name and hashCode. Other code compares hash values to tell whether
     * two records refer to the same activity.
     */
    public static final class ActivityRecord {
        private int hash;
        private String name;

        public final String getName2() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final int getHash() {
            return this.hash;
        }

        public final void setHash(int hash) {
            this.hash = hash;
        }
    }

    /**
     * Mutable per-activity measurements plus up to four neighbour records. Copies are made before
     * reporting so that later changes do not alter what is sent.
     */
    public static final class ActivityStats {
        /**
         * elapsedRealtime at this activity's most recent resume.
         */
        private long resumedAt;
        private int hash;
        private String className;
        private int count;
        private String title;
        private ActivityRecord olderActivity;
        private ActivityRecord previousActivity;
        private ActivityRecord currentActivity;
        private ActivityRecord nextActivity;
        /**
         * Time from the start of the foreground stretch to this activity's first qualifying
         * resume.
         */
        private long loadTime;
        private long foregroundTime;
        /**
         * Snapshot of the tracker's accumulatedTime at the first qualifying resume.
         */
        private long accumulatedTime;

        public final long getResumedAt() {
            return this.resumedAt;
        }

        public final void setResumedAt(long resumedAt) {
            this.resumedAt = resumedAt;
        }

        public final int getHash() {
            return this.hash;
        }

        public final void setHash(int hash) {
            this.hash = hash;
        }

        public final String getClassName() {
            return this.className;
        }

        public final void setClassName(String className) {
            this.className = className;
        }

        public final int getCount() {
            return this.count;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getTitle() {
            return this.title;
        }

        public final ActivityRecord getOlderActivity() {
            return this.olderActivity;
        }

        public final void setOlderActivity(ActivityRecord activityRecord) {
            this.olderActivity = activityRecord;
        }

        public final ActivityRecord getPreviousActivity() {
            return this.previousActivity;
        }

        public final void setPreviousActivity(ActivityRecord activityRecord) {
            this.previousActivity = activityRecord;
        }

        public final ActivityRecord getCurrentActivity() {
            return this.currentActivity;
        }

        public final void setCurrentActivity(ActivityRecord activityRecord) {
            this.currentActivity = activityRecord;
        }

        public final ActivityRecord getNextActivity() {
            return this.nextActivity;
        }

        public final void setNextActivity(ActivityRecord activityRecord) {
            this.nextActivity = activityRecord;
        }

        public final long getLoadTime() {
            return this.loadTime;
        }

        public final void setLoadTime(long loadTime) {
            this.loadTime = loadTime;
        }

        public final long getForegroundTime() {
            return this.foregroundTime;
        }

        public final void setForegroundTime(long foregroundTime) {
            this.foregroundTime = foregroundTime;
        }

        public final void setAccumulatedTime(long accumulatedTime) {
            this.accumulatedTime = accumulatedTime;
        }

        public final long getAccumulatedTime() {
            return this.accumulatedTime;
        }

        public ActivityStats() {
        }

        /**
         * Shallow copy: the ActivityRecord references are shared with the original.
         */
        private ActivityStats(ActivityStats other) {
            this.resumedAt = other.resumedAt;
            this.hash = other.hash;
            this.className = other.className;
            this.count = other.count;
            this.title = other.title;
            this.olderActivity = other.olderActivity;
            this.previousActivity = other.previousActivity;
            this.currentActivity = other.currentActivity;
            this.nextActivity = other.nextActivity;
            this.loadTime = other.loadTime;
            this.foregroundTime = other.foregroundTime;
            this.accumulatedTime = other.accumulatedTime;
        }

        public final ActivityStats copy() {
            return new ActivityStats(this);
        }

        /**
         * Used by reportStats's debug log. A missing neighbour record prints as null.
         */
        @Override
        public String toString() {
            StringBuilder append = new StringBuilder().append(StringDecoder.decode("")).append(this.hash)
                    .append(StringDecoder.decode("")).append(this.className).append(StringDecoder.decode(""))
                    .append(StringDecoder.decode("")).append(this.count).append(StringDecoder.decode("")).append(this.title)
                    .append(StringDecoder.decode("")).append(StringDecoder.decode(""));
            ActivityRecord older = this.olderActivity;
            StringBuilder append2 = append.append(older != null ? older.getName2() : null).append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(""));
            ActivityRecord previous = this.previousActivity;
            StringBuilder append3 = append2.append(previous != null ? previous.getName2() : null).append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(""));
            ActivityRecord current = this.currentActivity;
            StringBuilder append4 = append3.append(current != null ? current.getName2() : null).append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(""));
            ActivityRecord next = this.nextActivity;
            return append4.append(next != null ? next.getName2() : null).append(StringDecoder.decode(""))
                    .append(StringDecoder.decode("")).append(this.loadTime).append(StringDecoder.decode(""))
                    .append(this.foregroundTime).append(StringDecoder.decode("")).append(this.accumulatedTime).append(StringDecoder.decode(""))
                    .toString();
        }
    }
}

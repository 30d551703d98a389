/*
 * Decides whether an event code may proceed based on which activities are currently on screen. The
 * constructor maps several integer codes to ActivityFilter instances, each holding a tag and a set
 * of name fragments. The Application lifecycle callbacks pass every started, resumed, paused and
 * stopped activity's toString() to each filter in turn. isAllowed looks up a code's filter and
 * asks canShow, allowing any code that has no filter. Filters only change state once this instance
 * is registered for lifecycle callbacks.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Tracks the activity lifecycle to decide whether an event code may proceed.
 */
public final class ActivityMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Map of event codes to activity filters.
     */
    private final java.util.HashMap<Integer, ActivityFilter> filters;

    /**
     * Two filters are shared by two codes each: f1 by code7 and code33, and f5 by code28 and
     * code29. Such codes always get the same answer from isAllowed.
     */
    public ActivityMonitor() {
        this.filters = new java.util.HashMap<Integer, ActivityFilter>();
        
        java.util.HashSet<String> s1 = new java.util.HashSet<String>();
        s1.add(StringDecoder.decode(""));
        ActivityFilter f1 = new ActivityFilter(StringDecoder.decode(""), s1);
        filters.put(EventCodes.INSTANCE.getCode7(), f1);
        filters.put(EventCodes.INSTANCE.getCode33(), f1);

        java.util.HashSet<String> s2 = new java.util.HashSet<String>();
        s2.add(StringDecoder.decode(""));
        ActivityFilter f2 = new ActivityFilter(StringDecoder.decode(""), s2);
        filters.put(EventCodes.INSTANCE.getCode2(), f2);

        java.util.HashSet<String> s3 = new java.util.HashSet<String>();
        s3.add(StringDecoder.decode(""));
        s3.add(StringDecoder.decode(""));
        s3.add(StringDecoder.decode(""));
        ActivityFilter f3 = new ActivityFilter(StringDecoder.decode(""), s3);
        filters.put(EventCodes.INSTANCE.getCode36(), f3);

        java.util.HashSet<String> s4 = new java.util.HashSet<String>();
        s4.add(StringDecoder.decode(""));
        ActivityFilter f4 = new ActivityFilter(StringDecoder.decode(""), s4);
        filters.put(EventCodes.INSTANCE.getCode40(), f4);

        java.util.HashSet<String> s5 = new java.util.HashSet<String>();
        s5.add(StringDecoder.decode(""));
        ActivityFilter f5 = new ActivityFilter(StringDecoder.decode(""), s5);
        filters.put(EventCodes.INSTANCE.getCode28(), f5);
        filters.put(EventCodes.INSTANCE.getCode29(), f5);

        java.util.HashSet<String> s6 = new java.util.HashSet<String>();
        s6.add(StringDecoder.decode(""));
        s6.add(StringDecoder.decode(""));
        ActivityFilter f6 = new ActivityFilter(StringDecoder.decode(""), s6);
        filters.put(EventCodes.INSTANCE.getCode31(), f6);

        java.util.HashSet<String> s7 = new java.util.HashSet<String>();
        s7.add(StringDecoder.decode(""));
        ActivityFilter f7 = new ActivityFilter(StringDecoder.decode(""), s7);
        filters.put(EventCodes.INSTANCE.getCode32(), f7);

        java.util.HashSet<String> s8 = new java.util.HashSet<String>();
        s8.add(StringDecoder.decode(""));
        ActivityFilter f8 = new ActivityFilter(StringDecoder.decode(""), s8);
        filters.put(EventCodes.INSTANCE.getCode30(), f8);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNull(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNull(activity, StringDecoder.decode(""));
        // filters.values() yields a shared filter once per key, so f1 and f5 receive each callback
        // twice and their depth moves in steps of two. Because resume and pause both double, the
        // depth <= 0 test in canShow gives the same result.
        for (ActivityFilter filter : filters.values()) {
            filter.onStarted(activity.toString());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNull(activity, StringDecoder.decode(""));
        for (ActivityFilter filter : filters.values()) {
            filter.onResumed(activity.toString());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNull(activity, StringDecoder.decode(""));
        for (ActivityFilter filter : filters.values()) {
            filter.onPaused(activity.toString());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNull(activity, StringDecoder.decode(""));
        for (ActivityFilter filter : filters.values()) {
            filter.onStopped(activity.toString());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNull(activity, StringDecoder.decode(""));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNull(activity, StringDecoder.decode(""));
    }

    /**
     * The int is boxed to an Integer key. For example, a code with no entry returns true, while
     * code36 returns whatever f3.canShow() reports at that moment.
     */
    public final boolean isAllowed(int code) {
        ActivityFilter f = filters.get(code);
        if (f != null) {
            return f.canShow();
        } else {
            return true;
        }
    }

    /**
     * Tracks a single group of activities whose toString() contains one of allowedNames, and
     * blocks showing while one of them is resumed. It also blocks while the activity that was in
     * front just before a match comes back to the front.
     */
    static final class ActivityFilter {

        private final String tag;
        private final Set<String> allowedNames;
        /**
         * Counts matching resumes minus matching pauses. It can drop below zero if a matching
         * activity was already resumed before this monitor began receiving callbacks, which is why
         * canShow tests <= 0 rather than == 0.
         */
        private int depth;
        private String activeName;
        private String pendingName;
        private String currentName;

        public ActivityFilter(String tag, Set<String> allowedNames) {
            Intrinsics.checkNotNull(tag, StringDecoder.decode(""));
            Intrinsics.checkNotNull(allowedNames, StringDecoder.decode(""));
            this.tag = tag;
            this.allowedNames = allowedNames;
        }

        public final void onStarted(String s) {
            Intrinsics.checkNotNull(s, StringDecoder.decode(""));
        }

        /**
         * Worked example: resuming a non-matching "HostActivity@1" stores it in pendingName. A
         * later resume of a matching activity raises depth to 1 and copies "HostActivity@1" into
         * activeName, marking the host as the activity to keep blocked when it returns.
         */
        public final void onResumed(String s) {
            Intrinsics.checkNotNull(s, StringDecoder.decode(""));
            currentName = s;
            if (matches(s)) {
                depth = depth + 1;
                if (pendingName != null) {
                    activeName = pendingName;
                    if (AppState.loggingEnabled) {
                        AdLogger.instance.logInfo(new StringBuilder().append(tag).append(StringDecoder.decode("")).append(activeName).toString());
                    }
                } else {
                    // With no non-matching activity seen yet, there is no host to remember.
                    activeName = null;
                    if (AppState.loggingEnabled) {
                        AdLogger.instance.logInfo(new StringBuilder().append(tag).append(StringDecoder.decode("")).toString());
                    }
                }
            } else {
                // pendingName is only ever overwritten, never cleared, so it always holds the most
                // recent non-matching resume.
                pendingName = s;
            }
        }

        /**
         * currentName is cleared only when the paused activity is the one last resumed, so a late
         * pause from another activity leaves it in place.
         */
        public final void onPaused(String s) {
            Intrinsics.checkNotNull(s, StringDecoder.decode(""));
            if (Intrinsics.areEqual(s, currentName)) {
                currentName = null;
            }
            if (matches(s)) {
                depth = depth - 1;
                if (AppState.loggingEnabled) {
                    AdLogger.instance.logInfo(new StringBuilder().append(tag).append(StringDecoder.decode("")).toString());
                }
            }
        }

        /**
         * The remembered host is released only when that same activity stops and no matching
         * activity is still resumed.
         */
        public final void onStopped(String s) {
            Intrinsics.checkNotNull(s, StringDecoder.decode(""));
            if (activeName != null && Intrinsics.areEqual(activeName, s)) {
                if (depth <= 0) {
                    if (AppState.loggingEnabled) {
                        AdLogger.instance.logInfo(new StringBuilder().append(activeName).append(StringDecoder.decode("")).append(tag).append(StringDecoder.decode("")).toString());
                    }
                    activeName = null;
                }
            }
        }

        /**
         * Example: after a matching activity pauses, depth is 0 and activeName is
         * "HostActivity@1". When the host resumes, currentName equals activeName
         * (case-insensitively), so the result is false. Once the host stops, activeName becomes
         * null and the result is true.
         */
        public final boolean canShow() {
            String active = activeName;
            return depth <= 0 && (active == null || !StringsKt.equals(active, currentName, true));
        }

        /**
         * The match is a case-sensitive substring test against each fragment, so an empty
         * allowedNames set never matches.
         */
        private final boolean matches(String s) {
            for (String name : allowedNames) {
                if (StringsKt.contains(s, name, false)) {
                    return true;
                }
            }
            return false;
        }
    }
}

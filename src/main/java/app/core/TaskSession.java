/*
 * Groups activities into one session by Android task id. It keeps an ordered JSON history of their
 * class names and a count of tracked activities still alive. The tracker offers each created
 * activity to tryTrack, moves the top activity with updateTopActivity and clearTopActivity on
 * start and stop, and calls finishSession on every destroy. When the count reaches zero,
 * finishSession reports the root-match flag, optional key, history and id, then returns true so
 * that the caller discards the session.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import kotlin.jvm.internal.Intrinsics;

public final class TaskSession {
    private final HashSet<Integer> taskIds;
    private final String rootName;
    private final JSONArray history;
    private final String sessionKey;
    private String topActivity;
    private final String uniqueId;
    private int activityCount;
    private boolean rootMatched;

    public TaskSession(String rootName, String sessionKey) {
        this.rootName = rootName;
        this.sessionKey = sessionKey;
        this.taskIds = new HashSet();
        this.history = new JSONArray();
        // The id is the value of TimeSource.now() at creation, and getTopActivityName returns it.
        this.uniqueId = String.valueOf(TimeSource.now());
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    public final boolean hasTopActivity() {
        return !TextUtils.isEmpty(this.topActivity);
    }

    /**
     * The first activity is always accepted and decides the root flag. Later activities are
     * accepted when their task is known, or join a new task only while a top activity is set. For
     * example, with tasks {7} and no top activity, an activity in task 9 is rejected.
     */
    public final boolean tryTrack(Activity activity) {
        int taskId = activity.getTaskId();
        String name = activity.getClass().getName();
        if (this.activityCount == 0) {
            this.rootMatched = Intrinsics.areEqual((Object) name, (Object) this.rootName);
            this.taskIds.add(taskId);
            pushHistory(name);
            return true;
        }
        if (this.taskIds.contains(taskId)) {
            pushHistory(name);
            return true;
        }
        if (TextUtils.isEmpty(this.topActivity)) {
            return false;
        }
        this.taskIds.add(taskId);
        pushHistory(name);
        return true;
    }

    private final void pushHistory(String action) {
        this.activityCount++;
        this.history.put(action);
    }

    public final void updateTopActivity(Activity activity) {
        int taskId = activity.getTaskId();
        if (this.taskIds.contains(taskId)) {
            this.topActivity = activity.getClass().getName();
        }
    }

    public final void clearTopActivity(Activity activity) {
        if (this.taskIds.contains(activity.getTaskId()) && Intrinsics.areEqual((Object) activity.getClass().getName(), (Object) this.topActivity)) {
            this.topActivity = null;
        }
    }

    public final boolean finishSession(Activity activity) {
        if (this.taskIds.contains(activity.getTaskId())) {
            // The count drops only for activities in this session's tasks. Once it is zero or
            // below, every call reports and returns true.
            --this.activityCount;
        }
        if (this.activityCount > 0) {
            return false;
        }
        // The same map is sent to both logMetrics and logEvent, and nothing is sent when no
        // reporter is set.
        if (AppState.reporter != null) {
            String str;
            String str2;
            Map params = new HashMap();
            params.put(StringDecoder.decode(""), this.rootMatched);
            if (this.sessionKey != null) {
                params.put(StringDecoder.decode(""), this.sessionKey);
            }
            str = StringDecoder.decode("");
            str2 = this.history.toString();
            params.put(str, str2);
            params.put(StringDecoder.decode(""), this.uniqueId);
            EventLogger logger = AppState.reporter;
            if (logger != null) {
                logger.logMetrics(StringDecoder.decode(""), params);
            }
            EventLogger logger2 = AppState.reporter;
            if (logger2 != null) {
                logger2.logEvent(StringDecoder.decode(""), params);
            }
        }
        return true;
    }
}

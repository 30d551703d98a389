package app.core;

import android.app.Activity;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * One foreground session of the app, from the first activity started to the last one stopped:
 * its id (the start time), how often an activity was resumed in it, the time spent in resumed
 * activities and the activities it went through; report() logs it when the session ends.
 */
public final class ForegroundSession {
    private final String startTimeString;
    private final long startElapsed;
    private final JSONArray history;
    private int resumeCount;
    private long resumedAt;
    private long foregroundTime;
    private String lastActivity;

    public ForegroundSession() {
        this.startTimeString = String.valueOf(TimeSource.now());
        this.startElapsed = SystemClock.elapsedRealtime();
        this.history = new JSONArray();
    }

    public final String getStartTimeString() {
        return this.startTimeString;
    }

    public final int getResumeCount() {
        return this.resumeCount;
    }

    // An activity of the session was started.
    public final void onResume(Activity activity) {
        this.history.put(activity.getClass().getName());
    }

    // An activity of the session came to the front.
    public final void onForeground(Activity activity) {
        this.resumeCount++;
        this.resumedAt = SystemClock.elapsedRealtime();
    }

    public final void onPause(Activity activity) {
        if (this.resumedAt != 0L) {
            this.foregroundTime += SystemClock.elapsedRealtime() - this.resumedAt;
            this.resumedAt = 0L;
        }
    }

    // An activity of the session was stopped.
    public final void onDestroy(Activity activity) {
        this.lastActivity = activity.getClass().getName();
    }

    public final void report() {
        EventLogger logger = AppState.reporter;
        if (logger == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("session_id", this.startTimeString);
        params.put("resume_count", this.resumeCount);
        params.put("foreground_time", this.foregroundTime);
        params.put("duration", SystemClock.elapsedRealtime() - this.startElapsed);
        params.put("activities", this.history.toString());
        if (this.lastActivity != null) {
            params.put("last_activity", this.lastActivity);
        }
        logger.logEvent("activity_session", params);
    }
}

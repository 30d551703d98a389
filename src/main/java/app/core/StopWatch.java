package app.core;

import android.os.SystemClock;
import android.util.Log;

/**
 * Times an operation and logs the elapsed time at verbose level, only when verbose
 * logging is enabled for the given tag.
 */
public class StopWatch {
    private long startTime;
    private long elapsedTime;
    private final String label;
    private final String logTag;
    private final boolean loggingDisabled;

    public StopWatch(String label, String logTag) {
        this.label = label;
        this.logTag = logTag;
        this.loggingDisabled = !Log.isLoggable(logTag, Log.VERBOSE);
    }

    public synchronized void start() {
        if (loggingDisabled) {
            return;
        }

        startTime = SystemClock.elapsedRealtime();
        elapsedTime = 0;
    }

    public synchronized void stop() {
        if (loggingDisabled) {
            return;
        }

        if (elapsedTime != 0) {
            return;
        }

        elapsedTime = SystemClock.elapsedRealtime() - startTime;

        logElapsed();
    }

    private void logElapsed() {
        Log.v(logTag, label + ": " + elapsedTime + "ms");
    }
}

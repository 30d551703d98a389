/*
 * Contract for a periodic upload trigger that Reporter starts with an interval, stops, and asks
 * whether it is running.
 */
package app.core;

import android.content.Context;

interface ReportScheduler
{
    void start(Context context, long uploadInterval);
    void stop(Context context);

    boolean isRunning();
}

/*
 * ReportScheduler backed by java.util.Timer that calls Reporter.start(true) at once and then every
 * interval milliseconds. The running flag records whether a task was scheduled, and stop cancels
 * the task and purges the timer.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

class TimerScheduler implements ReportScheduler
{
    private Timer timer;
    private TimerTask task;
    /**
     * Reads true until start or stop assigns it.
     */
    private boolean running = true;

    @Override
    public void stop(Context context)
    {
        if (task != null) task.cancel();
        // purge removes cancelled tasks from the timer's queue.
        if (timer != null) timer.purge();
        running = false;
    }

    @Override
    public void start(Context context, long uploadInterval)
    {
        // An interval of 0 means no periodic upload (Reporter.updateScheduler stops it then).
        if (uploadInterval <= 0)
        {
            running = false;
            return;
        }
        timer = new Timer();
        task = new TimerTask()
        {
            @Override
            public void run()
            {
                if (Reporter.isDebug())
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));

                Reporter.start(true);
            }
        };

        try
        {
            // A delay of 0 runs the first upload immediately; schedule throws
            // IllegalStateException if the timer or task was already cancelled, which is printed
            // before running is set.
            timer.schedule(task, 0, uploadInterval);
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        running = true;
    }

    @Override
    public boolean isRunning()
    {
        return running;
    }
}

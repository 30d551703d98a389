/*
 * Repeating ticker. A java.util.Timer thread posts an empty Message to a SafeHandler, which passes
 * it to handleTick on the handler's thread, and there the listener's tickCounting runs.
 * SafeHandler also keeps the callback in a field, so its weak reference stays alive. stop cancels
 * the timer and clears queued messages.
 */
package app.core;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class TickTimer {
    private TickListener listener;

    private SafeHandler handler;

    private boolean running = false;

    private Timer timer;
    private TimerTask task;

    public TickTimer() {
        handler = new SafeHandler(this::handleTick);
    }

    public void clearListener() {
        listener = null;
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false in every case; with no listener set, ticks are dropped.
     */
    private boolean handleTick(Message message) {
        if (message != null && listener != null)
            listener.tickCounting();

        return false;
    }

    /**
     * A negative delay or period leaves the timer unstarted. Both values are in milliseconds, as
     * Timer.schedule takes them.
     */
    public void start(final int delay, final int period) {
        if (delay < 0 || period < 0)
            return;

        timer = new Timer();

        task = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                handler.sendMessage(msg);
            }
        };
        timer.schedule(task, delay, period);

        running = true;
    }

    public void stop() {
        if (timer != null && task != null) {
            task.cancel();
            timer.cancel();
            task = null;
            timer = null;
        }
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        running = false;
    }

    public interface TickListener {
        void tickCounting();
    }

}

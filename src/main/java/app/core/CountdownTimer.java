/*
 * Main-thread countdown. setCount loads a seconds value, and start schedules a tick every 1000 ms.
 * Each tick decrements the count and reports onTick until it reaches zero, then calls onFinish
 * once. pause stores the remaining count and removes the pending tick, and resume restarts from
 * that stored count. Every handler callback runs on the main looper, so listener calls happen
 * there.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public class CountdownTimer {
    private int savedSeconds;
    private int secondsLeft;
    private Handler handler;
    private TimerListener listener;
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // The count never drops below 0. With a count of 3, ticks report 2 and then 1, and the
            // third tick calls onFinish.
            if (secondsLeft > 0) {
                secondsLeft--;
            }
            if (secondsLeft <= 0) {
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                // The next tick is posted before onTick, so calling cancel or pause inside onTick
                // still removes it.
                handler.postDelayed(this, 1000);
                if (listener != null) {
                    listener.onTick(secondsLeft);
                }
            }
        }
    };

    public void pause() {
        savedSeconds = secondsLeft;
        handler.removeCallbacks(tickRunnable);
    }

    public void resume() {
        if (secondsLeft > 0 && savedSeconds > 0) {
            secondsLeft = savedSeconds;
            start();
        }
    }

    public CountdownTimer() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void setCount(int count) {
        savedSeconds = count;
        secondsLeft = savedSeconds;
    }

    // Counts down one second at a time: onTick with the seconds left, then onFinish.
    public void start() {
        // Removing first keeps at most one tick pending if start is called twice.
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, 1000);
    }

    public void cancel() {
        handler.removeCallbacks(tickRunnable);
    }

    public interface TimerListener {
        void onTick(int secondsLeft);

        void onFinish();
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }
}

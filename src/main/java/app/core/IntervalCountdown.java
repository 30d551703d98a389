/*
 * Abstract countdown measured on the elapsed-realtime clock. It calls onTick about once per
 * countDownInterval and onFinish once the total has passed. start fixes the end time and posts the
 * first message, and the handler then reschedules itself. The handler binds to the constructing
 * thread's Looper, so construction needs a thread that has one, and ticks run on that thread.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class IntervalCountdown {
    private final long millisInFuture;

    private final long countDownInterval;

    private long stopTime;

    private boolean cancelled = false;

    public IntervalCountdown(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    @SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (IntervalCountdown.this) {
                final long millisLeft = stopTime - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // Less than one interval is left: wait out the remainder without ticking, then
                    // finish.
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // Subtracts the time onTick took, and adds whole intervals if onTick overran.
                    // With an interval of 1000 and an onTick that takes 2300 ms, delay goes -1300,
                    // then -300, then 700.
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0)
                        delay += countDownInterval;

                    if (!cancelled) {
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };

    public final void cancel() {
        handler.removeMessages(1);
        cancelled = true;
    }

    /**
     * A non-positive duration calls onFinish at once, on the caller's thread.
     */
    public final synchronized IntervalCountdown start() {
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
        cancelled = false;
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}

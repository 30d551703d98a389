/*
 * Turns the onStep callbacks from its StepDetector into a confirmed press count. A first step
 * calls onStart and starts a CountdownTimer. Steps during that window only build up as pending,
 * and a tick that sees no new pending step drops the run. When the countdown finishes, pending
 * steps join the total, each later step is reported at once, and a 2000 ms Timer calls onStop once
 * the total stops changing. resetCount returns everything to idle.
 */
package app.core;

import java.util.Timer;
import java.util.TimerTask;

public class PressCounter implements StepDetector.StepListener {
    private static final String TAG = "iex";
    private StepDetector clickDetector;
    /**
     * 0 = idle, 1 = waiting for the countdown to confirm activity, 2 = confirmed and reporting
     * every step.
     */
    private int state = 0;
    private StepEventListener listener;
    private TimerTask timerTask;
    private CountdownTimer countdown;
    private long holdDelayMs = 3500;
    private long tapIntervalMs = 700;

    private int pressCount = 0;
    private int pendingCount = 0;
    private Timer tickTimer;
    /**
     * Count seen at the previous check; -1 means no check has happened yet, so the first check
     * never matches.
     */
    private int lastCount = -1;

    public PressCounter() {
        clickDetector = new StepDetector();
        clickDetector.setListener(this);
    }

    public void setListener(StepEventListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    public StepDetector getClickDetector() {
        return clickDetector;
    }

    @Override
    public void onStep() {
        if (state == 0) {
            if (listener != null) {
                listener.onStart();
            }
            countdown = new CountdownTimer(holdDelayMs, tapIntervalMs);
            countdown.start();
            state = 1;
        } else if (state == 1) {
            pendingCount++;
        } else if (state == 2) {
            pressCount++;
            notifyCount();
        }
    }

    public void notifyCount() {
        if (listener != null) {
            listener.onStepChanged(pressCount);
        }
    }

    public void resetCount(int count) {
        pressCount = count;
        lastCount = -1;
        pendingCount = 0;
        state = 0;
        cancelTimers();
    }

    /**
     * 停止计时
     */
    public void cancelTimers() {
        if (countdown != null) {
            countdown.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (tickTimer != null) {
            tickTimer.cancel();
        }
    }

    class CountdownTimer extends IntervalCountdown {

        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // No step arrived since the last tick, so the unconfirmed run is discarded; e.g.
            // pending 2 at one tick and still 2 at the next resets to idle without reporting
            // anything.
            if (lastCount == pendingCount) {
                countdown.cancel();
                state = 0;
                lastCount = -1;
                pendingCount = 0;
            } else {
                lastCount = pendingCount;
            }
        }

        @Override
        public void onFinish() {
            countdown.cancel();
            pressCount = pressCount + pendingCount;
            lastCount = -1;
            tickTimer = new Timer(true);
            timerTask = new TimerTask() {
                public void run() {
                    // The task first runs immediately and records pressCount; when two runs 2000
                    // ms apart see the same count, counting ends.
                    if (lastCount == pressCount) {
                        tickTimer.cancel();
                        state = 0;
                        lastCount = -1;
                        pendingCount = 0;
                        if (listener != null) {
                            listener.onStop();
                        }
                    } else {
                        lastCount = pressCount;
                    }
                }
            };
            tickTimer.schedule(timerTask, 0, 2000);
            state = 2;
            pendingCount = 0;
        }
    }
}

/*
 * Runs a countdown on a Handler message loop with a single message type, so callbacks run on the
 * thread of the Looper the Handler was created with. start fixes an absolute stop time. Each
 * handled message compares that time with elapsedRealtime and then ticks, reschedules or finishes.
 * pause saves the remaining time and makes the next message return early; resume rebuilds the stop
 * time from that value and restarts the loop.
 */
package app.core;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 自定义倒计时实现类，模拟 Android 原生 CountDownTimer 功能，并支持暂停与继续
 */
public abstract class CountDownTimer {

    /**
     * 日志标签
     */
    private static final String TAG = "ihi";

    /**
     * 倒计时的总时长（毫秒）
     */
    private final long millisInFuture;

    /**
     * 倒计时间隔时间（毫秒）
     */
    private final long countDownInterval;

    /**
     * 标记是否被停止（通过 cancel 方法手动停止）
     */
    private boolean cancelled = false;

    /**
     * 标记是否暂停
     */
    private boolean paused = false;

    /**
     * 倒计时结束的时间点（elapsedRealtime，毫秒）
     */
    private long stopTimeMillis;

    /**
     * 暂停后，剩余的时间
     */
    private long millisRemaining;

    /**
     * 内部 Handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                if (paused) {
                    return;
                }
                // 计算剩余时间
                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    // 倒计时结束
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // 不足一个周期，延迟剩余时间后再处理
                    onTick(millisLeft);
                    // After this last partial tick, the next message sees millisLeft <= 0 and
                    // calls onFinish.
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // Subtracts the time spent in onTick from the interval, and adds whole
                    // intervals while the result is negative so ticks stay aligned. Example:
                    // interval 1000 and an onTick that takes 1300 ms give -300, which becomes 700.
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) {
                        delay += countDownInterval;
                    }
                    if (!cancelled) {
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };

    /**
     * 构造函数
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * 停止计时器后不再调用 onFinish(), onTick()
     * (a {@link CountDownTimer} 可以被重复使用多次)
     * */
    public final void cancel() {
        handler.removeMessages(1);
        cancelled = true;
    }

    /**
     * 启动计时器
     * */
    public synchronized final CountDownTimer start() {
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        // The message cannot be handled before the flags below are reset, because handleMessage
        // synchronizes on this instance and start holds that lock.
        handler.sendMessage(handler.obtainMessage(1));
        cancelled = false;
        paused = false;
        return this;
    }

    /**
     * 暂停
     *
     * @return 剩余的时间
     */
    public long pause(){
        millisRemaining = stopTimeMillis - SystemClock.elapsedRealtime();
        paused = true;
        return millisRemaining;
    }

    /**
     * 继续
     *
     * @return 剩余的时间
     */
    public long resume(){
        // If pause was never called, millisRemaining is 0, so the next message finishes the timer
        // at once. Removing queued messages first keeps a single tick loop running.
        stopTimeMillis = millisRemaining + SystemClock.elapsedRealtime();
        paused = false;
        handler.removeMessages(1);
        handler.sendMessage(handler.obtainMessage(1));
        return millisRemaining;
    }

    /**
     * 间隔回调，需要在 handler 中进行回调
     * */
    public abstract void onTick(long millisUntilFinished);

    /**
     * 倒计时结束，需要在 handler 中进行回调
     * */
    public abstract void onFinish();
}

package app.core;

import android.os.Handler;
import android.os.Looper;

public class CountdownTimer {
    private int savedSeconds;
    private int secondsLeft;
    private Handler handler;
    private CountdownListener listener;
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft <= 0) {
                listener.onFinished();
            } else {
                handler.postDelayed(this, 1000);
                secondsLeft--;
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
            handler.removeCallbacks(tickRunnable);
            tickRunnable.run();
        }
    }

    public CountdownTimer() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void setDuration(int duration) {
        savedSeconds = duration;
        secondsLeft = savedSeconds;
    }

    public interface CountdownListener {
        void onFinished();
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }
}

/*
 * Adapts CountDownTimer to a TickListener, forwarding onTick and onFinish while a listener is set,
 * and carries an index for the caller.
 */
package app.core;

public class CountDownTickTimer extends CountDownTimer {
    private int index;
    private TickListener listener;

    public CountDownTickTimer(int i, long j, long j2, TickListener tickListener) {
        super(j, j2);
        this.index = i;
        this.listener = tickListener;
    }

    @Override
    public void onTick(long j) {
        if (this.listener != null) {
            this.listener.onTick(j);
        }
    }

    @Override
    public void onFinish() {
        if (this.listener != null) {
            this.listener.onFinish();
        }
    }

    /**
     * Cancels pending ticks and drops the listener, so any callback still delivered is ignored.
     */
    public void cancelAndDetach() {
        super.cancel();
        this.listener = null;
    }

    public int getIndex() {
        return this.index;
    }

    public interface TickListener {
        void onFinish();

        void onTick(long j);
    }
}

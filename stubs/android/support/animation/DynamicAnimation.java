/*
 * Stand-in for android.support.animation.DynamicAnimation (support-dynamic-animation 28), which is
 * not served here. Own code with only the members the app calls: a property animation driven frame
 * by frame by the Choreographer clock, with end listeners.
 */
package android.support.animation;

import android.view.Choreographer;
import android.view.View;

import java.util.ArrayList;

public abstract class DynamicAnimation<T extends DynamicAnimation<T>> {

    public static final ViewProperty SCALE_X = new ViewProperty("scaleX") {
        @Override
        public void setValue(View view, float value) {
            view.setScaleX(value);
        }

        @Override
        public float getValue(View view) {
            return view.getScaleX();
        }
    };

    public static final ViewProperty SCALE_Y = new ViewProperty("scaleY") {
        @Override
        public void setValue(View view, float value) {
            view.setScaleY(value);
        }

        @Override
        public float getValue(View view) {
            return view.getScaleY();
        }
    };

    /** Smallest change of a scale that shows on screen. */
    static final float MIN_VISIBLE_CHANGE_SCALE = 1f / 500f;

    /**
     * Here ViewProperty is a plain abstract class; in the support library it extends
     * FloatPropertyCompat<View>.
     */
    public abstract static class ViewProperty {
        final String name;

        ViewProperty(String name) {
            this.name = name;
        }

        public abstract void setValue(View view, float value);

        public abstract float getValue(View view);

    }

    public interface OnAnimationEndListener {
        void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity);
    }

    final View target;
    final ViewProperty property;
    float value;
    float velocity;
    private boolean startValueIsSet;
    private boolean running;
    private long lastFrameTimeNanos;
    private final ArrayList<OnAnimationEndListener> endListeners = new ArrayList<>();

    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            onFrame(frameTimeNanos);
        }
    };

    DynamicAnimation(View target, ViewProperty property) {
        this.target = target;
        this.property = property;
    }

    @SuppressWarnings("unchecked")
    public T setStartValue(float startValue) {
        value = startValue;
        startValueIsSet = true;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addEndListener(OnAnimationEndListener listener) {
        if (!endListeners.contains(listener)) {
            endListeners.add(listener);
        }
        return (T) this;
    }

    /**
     * This start has no thread check; the support library's start throws AndroidRuntimeException
     * when it is not called on the main thread.
     */
    public void start() {
        if (running) {
            return;
        }
        if (!startValueIsSet) {
            value = property.getValue(target);
        }
        running = true;
        lastFrameTimeNanos = 0;
        property.setValue(target, value);
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    private void onFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        if (lastFrameTimeNanos == 0) {
            lastFrameTimeNanos = frameTimeNanos;
            Choreographer.getInstance().postFrameCallback(frameCallback);
            return;
        }
        long deltaMillis = (frameTimeNanos - lastFrameTimeNanos) / 1000000L;
        lastFrameTimeNanos = frameTimeNanos;
        boolean finished = updateValueAndVelocity(Math.max(deltaMillis, 0L));
        property.setValue(target, value);
        if (finished) {
            end(false);
        } else {
            Choreographer.getInstance().postFrameCallback(frameCallback);
        }
    }

    private void end(boolean canceled) {
        running = false;
        Choreographer.getInstance().removeFrameCallback(frameCallback);
        lastFrameTimeNanos = 0;
        startValueIsSet = false;
        for (OnAnimationEndListener listener : new ArrayList<>(endListeners)) {
            listener.onAnimationEnd(this, canceled, value, velocity);
        }
    }

    /** Moves value and velocity on by the given time; returns true when the animation is done. */
    abstract boolean updateValueAndVelocity(long deltaMillis);
}

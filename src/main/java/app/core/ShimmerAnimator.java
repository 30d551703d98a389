/*
 * Keeps at most one sweep running: the animator field is set just before a sweep starts and
 * cleared when it ends, and both start and animate return early while a sweep runs. For a
 * ShimmeringView that is not active yet, start only registers a setup callback, and the sweep
 * begins when the view calls it back. Duration and repeat count are read when a sweep is built, so
 * changing them affects only the next sweep.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Runs the light sweep of a shimmer view: animates its gradientX across the view's width and
 * switches shimmering on while the sweep runs. Waits for the view's gradient setup when needed.
 */
public final class ShimmerAnimator {
    private long duration = 1000L;
    /**
     * INFINITE by default, so a sweep repeats until cancel is called.
     */
    private int repeatCount = ObjectAnimator.INFINITE;
    private ObjectAnimator animator;

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public final void start(final View view) {
        if (this.animator != null && this.animator.isRunning()) {
            return;
        }

        if (view instanceof ShimmeringView && !((ShimmeringView)view).isActive()) {
            ((ShimmeringView)view).setAnimationSetupCallback(new ShimmerEffect.AnimationSetupCallback() {
                @Override
                public void onAnimationSetup(View target) {
                    ShimmerAnimator.this.animate(target);
                }
            });
        } else {
            animate(view);
        }
    }

    private final void animate(final View view) {
        if (this.animator != null && this.animator.isRunning()) {
            return;
        }

        // The width is read once, here: a width of 300 sweeps gradientX from 0 to 300 in each 1000
        // ms cycle, and a width of 0 gives no movement at all.
        ObjectAnimator sweep = ObjectAnimator.ofFloat(view, "gradientX", 0.0F, (float)view.getWidth());
        sweep.setRepeatCount(this.repeatCount);
        sweep.setDuration(this.duration);
        sweep.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (view instanceof ShimmeringView) {
                    ((ShimmeringView)view).setShimmering(true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (view instanceof ShimmeringView) {
                    ((ShimmeringView)view).setShimmering(false);
                }
                view.postInvalidate();
                ShimmerAnimator.this.animator = null;
            }
        });
        this.animator = sweep;
        sweep.start();
    }

    public final void cancel() {
        ObjectAnimator sweep = this.animator;
        if (sweep != null) {
            // Animator.cancel also fires onAnimationEnd, so shimmering is switched off, the view
            // redrawn and the field cleared for the next start.
            sweep.cancel();
        }
    }
}

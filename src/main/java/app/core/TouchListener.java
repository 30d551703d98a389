package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gesture listener of an ad view (used by AdGestureDetector): tracks whether the view has been
 * touched for a click ("tracking", set when a touch is released) and whether a scroll gesture is
 * under way over it.
 */
public class TouchListener extends GestureDetector.SimpleOnGestureListener {
    private final View view;
    boolean tracking;
    private boolean scrolling;

    public TouchListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
        scrolling = true;
        return super.onScroll(start, end, distanceX, distanceY);
    }

    /** The touch was released: the current gesture is over. */
    void onRelease() {
        scrolling = false;
    }

    /** Whether the view has been touched for a click. */
    boolean isActive() {
        return tracking;
    }

    /** Forgets the current gesture (the touch left the view). */
    void reset() {
        scrolling = false;
    }
}

/*
 * Wraps a GestureDetector around one view and a TouchListener built for that view, with long press
 * turned off. Each touch event goes to the base detector first. A release then marks the listener
 * as tracking and calls its release hook, and a move that leaves the view's bounds resets the
 * listener. The listener's state is shared: tracking is written directly here, and isActive reads
 * it back.
 */
package app.core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class AdGestureDetector extends GestureDetector {
    private TouchListener listener;
    private final View view;

    public AdGestureDetector(Context context, View view) {
        // The listener is built first so that the same instance is passed to the base class and
        // kept in this object.
        this(context, view, new TouchListener(view));
    }

    private AdGestureDetector(Context context, View view, TouchListener listener) {
        super(context, listener);
        this.listener = listener;
        this.view = view;
        setIsLongpressEnabled(false);
    }

    /**
     * Compares x and y against 0..width and 0..height inclusive, so x = 100 on a 100-pixel-wide
     * view still counts as inside. A null event or view counts as outside.
     */
    private boolean isInside(MotionEvent ev, View view) {
        if (ev != null && view != null) {
            float x = ev.getX();
            float y = ev.getY();
            return x >= 0.0F && x <= (float) view.getWidth() && y >= 0.0F && y <= (float) view.getHeight();
        } else {
            return false;
        }
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // The base detector sees every event before the up and move handling, and its result is
        // what this method returns.
        boolean handled = super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP /* 1 */:
                if (listener != null) {
                    setTracking(true);
                }
                listener.onRelease();
                break;
            case MotionEvent.ACTION_MOVE /* 2 */:
                if (!isInside(ev, view)) {
                    resetState();
                }
                break;
        }
        return handled;
    }

    public boolean isActive() {
        return listener.isActive();
    }

    void resetState() {
        listener.reset();
    }

    public void setTracking(boolean isTracking) {
        listener.tracking = isTracking;
    }
}

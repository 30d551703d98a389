/*
 * Implementations take playback state, progress and fullscreen changes from the player, and report
 * visibility and fullscreen toggles back through a Listener.
 */
package app.core;

import android.view.View;

/**
 * Controls shown over an in-house video ad: play/pause, sound, full screen, progress and
 * countdown.
 */
public interface MediaControls {

    /**
     * Playback stages passed to setState.
     */
    enum State {
        STARTED,
        LOADED,
        CLOSED
    }

    /**
     * Registered through setMediaControllerListener; told when the controls show, hide, change
     * visibility or switch fullscreen.
     */
    interface Listener {
        void onShow();

        void onVisibilityChanged(boolean visible);

        void onHide();

        void onFullscreenChanged(boolean enabled);
    }

    void setState(State state);

    void setProgress(int position, int duration);

    void setProgressEnabled(boolean enabled);

    void setCountdownHidden(boolean hidden);

    void setFullscreen(boolean fullscreen);

    void showFullscreenControls();

    void setMediaControllerListener(Listener listener);

    void setOnClickListener(View.OnClickListener listener);
}

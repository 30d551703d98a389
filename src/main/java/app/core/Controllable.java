/*
 * Playback control that adds a stop operation to play and pause.
 */
package app.core;

public interface Controllable extends AdListener2 {

    /**
     * 停止播放。
     */
    void stop();
}

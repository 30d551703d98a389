/*
 * Minimal contract for pausing and resuming playback.
 */
package app.core;

public interface AdListener2 {

    /**
     * 恢复播放。
     */
    void play();

    /**
     * 暂停播放。
     */
    void pause();

}

/*
 * Mutable record of a track's bitrate, enabled flag and pixel dimensions.
 */
package app.core;

public class TrackState {
    public long bitrate;
    public boolean enabled;
    public int width;
    public int height;
}

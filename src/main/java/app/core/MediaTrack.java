/*
 * Mutable record of one track's URL, label, duration and byte size.
 */
package app.core;

public class MediaTrack {
    public String url;
    public String label;
    public long durationMs;
    public long sizeBytes;
}

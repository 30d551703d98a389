/*
 * Mutable record grouping media metadata, details, tracks, segments, a timestamp and headers.
 */
package app.core;

public class MediaInfo {
    public MediaMeta meta;
    public MediaDetails details;
    public MediaTrack[] tracks;
    public MediaSegment[] segments;
    public long timestamp;
    public KeyValue[] headers;

}

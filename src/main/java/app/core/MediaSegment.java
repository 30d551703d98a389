package app.core;

/**
 * A segment of a media item (MediaInfo.segments).
 */
public class MediaSegment {
}

package app.core;

/**
 * The meta data of a media item (MediaInfo.meta).
 */
public class MediaMeta {
}

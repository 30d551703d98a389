package app.core;

/**
 * The details of a media item (MediaInfo.details).
 */
public class MediaDetails {
}

/*
 * Declares a single source of MediaInfo snapshots for callers.
 */
package app.core;

public interface InfoProvider {
    MediaInfo getInfo();
}

/*
 * A page trace node that stamps itself at creation with the PAGE category, a wall-clock timestamp
 * and a monotonic elapsedRealtime reading. baseTime keeps the creation wall time, and elapsedStart
 * is unaffected by wall-clock changes. Callers set the page name, path, start time, a second
 * timestamp and the page kind afterwards.
 */
package app.core;

import android.os.SystemClock;

public final class PageTraceEvent extends TraceNode {
    private String pageName;
    private String pagePath;
    private long startTime;
    private final long elapsedStart;
    private long baseTime;
    private long timestamp2;
    private TrackCategory.PageKind subType;

    public PageTraceEvent() {
        super.setType(TrackCategory.PAGE);
        super.setTimestamp(System.currentTimeMillis());
        // Copied once here, so later setTimestamp calls on the base class do not change baseTime.
        baseTime = super.getTimestamp();
        elapsedStart = SystemClock.elapsedRealtime();
    }

    public final void setTimestamp2(long timestamp2) {
        this.timestamp2 = timestamp2;
    }

    public final long getTimestamp2() {
        return this.timestamp2;
    }

    public final long getBaseTime() {
        return this.baseTime;
    }

    public final void setSubType(TrackCategory.PageKind subType) {
        this.subType = subType;
    }

    public final String getPageName() {
        return this.pageName;
    }

    public final void setPageName(String name) {
        this.pageName = name;
    }

    public final String getPagePath() {
        return this.pagePath;
    }

    public final void setPagePath(String path) {
        this.pagePath = path;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long time) {
        this.startTime = time;
    }

    public final long getElapsedStart() {
        return this.elapsedStart;
    }
}

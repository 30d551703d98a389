/*
 * A trace node that records a user event type and a page name. The constructor stamps it with the
 * creation time in epoch milliseconds; type and page start as null.
 */
package app.core;

public final class PageVisitEvent extends TraceNode {
    private TrackCategory.UserEventType type3;
    private String page;

    public PageVisitEvent() {
        setTimestamp(System.currentTimeMillis());
    }

    public final TrackCategory.UserEventType getType() {
        return this.type3;
    }

    public final void setType(TrackCategory.UserEventType type) {
        this.type3 = type;
    }

    public final String getPage() {
        return this.page;
    }

    public final void setPage(String page) {
        this.page = page;
    }
}

/*
 * Base node of the trace tree. It links upward through parent and sideways through next, and holds
 * the id, name, origin, category and timestamp that the record builders read. It is plain mutable
 * state with no validation, so each value is whatever the last setter call left there.
 */
package app.core;

public class TraceNode {
    private TraceNode next;
    /**
     * The record builders walk this link to find enclosing pages, and null ends the walk.
     */
    private TraceNode parent;
    private TraceOrigin origin;
    private TrackCategory type;
    private String id;
    private String name;
    private long timestamp;

    public final String getId() {
        return this.id;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final String getName() {
        return this.name;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long j) {
        this.timestamp = j;
    }

    public final void setType(TrackCategory trackCategory) {
        this.type = trackCategory;
    }

    public final TraceOrigin getOrigin() {
        return this.origin;
    }

    public final void setOrigin(TraceOrigin traceOrigin) {
        this.origin = traceOrigin;
    }

    public final TraceNode getNext() {
        return this.next;
    }

    public final void setNext(TraceNode traceNode) {
        this.next = traceNode;
    }

    public final TraceNode getParent() {
        return this.parent;
    }

    public final void setParent(TraceNode traceNode) {
        this.parent = traceNode;
    }
}

/*
 * Plain holder for one queued batch: an id, an optional tag, a flushed flag and a list of config
 * items, all filled through its setters.
 */
package app.core;

import java.util.List;

public final class EventBatch {
    private boolean flushed;
    private String tag;
    private List<? extends ConfigType> events;

    private int batchId;

    public final int getBatchId() {
        return batchId;
    }

    public final void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The unchecked cast only changes the static type, and the same list object given to setEvents
     * is returned.
     */
    public final List<ConfigType> getEvents() {
        return (List<ConfigType>) events;
    }

    public final void setEvents(List<? extends ConfigType> events) {
        this.events = events;
    }

    public final boolean isFlushed() {
        return flushed;
    }

    public final void setFlushed(boolean flushed) {
        this.flushed = flushed;
    }
}

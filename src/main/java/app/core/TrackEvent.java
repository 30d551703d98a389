/*
 * Mutable record of one queued ad load request, held in Tracker's events list and replayed by
 * Tracker.attachBackend once a page host is attached.
 */
package app.core;

public final class TrackEvent
{
    private boolean persist;
    private int id;
    private int key;
    /**
     * attachBackend reads 1 as banner, 2 as native, 3 as splash and 4 as reward; other values load
     * nothing but still reach setEnabled with persist.
     */
    private int type;
    private BannerSize value;
    
    public final int getId() {
        return this.id;
    }
    
    public final void setId(final int id) {
        this.id = id;
    }
    
    public final int getKey() {
        return this.key;
    }
    
    public final void setKey(final int key) {
        this.key = key;
    }
    
    public final BannerSize getValue() {
        return this.value;
    }
    
    public final void setValue(final BannerSize value) {
        this.value = value;
    }
    
    public final int getType() {
        return this.type;
    }
    
    public final void setType(final int type) {
        this.type = type;
    }
    
    public final boolean isPersist() {
        return this.persist;
    }
    
    public final void setPersist(final boolean persist) {
        this.persist = persist;
    }
}

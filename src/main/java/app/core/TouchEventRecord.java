/*
 * Holds one motion event as fixed coordinates, time, source and action, plus three totals kept as
 * mutable strings; being Serializable lets a record be written out or passed on as a whole.
 */
package app.core;

import java.io.Serializable;

/**
 * One motion event of a touch gesture, as TouchEventRecorder takes it: where and when it happened
 * and its touch size and pressure. TouchRecorder puts the sums of the gesture into its last record.
 */
public final class TouchEventRecord implements Serializable {
    private final String session_id;
    private final int source;
    private final int action;
    private final float x;
    private final float y;
    private final long event_time;
    /**
     * These three totals are the only mutable state. They start as the per-event values given to
     * the constructor and are strings, so callers format and parse the numbers themselves.
     */
    private String accumulated_touch_major_distance;
    private String accumulated_touch_minor_distance;
    private String accumulated_pressure;

    /**
     * Package-private, so records are built only inside app.core. No argument is checked: null ids
     * or totals are stored as given.
     */
    TouchEventRecord(String sessionId, int source, int action, float x, float y, long eventTime,
                     String touchMajor, String touchMinor, String pressure) {
        this.session_id = sessionId;
        this.source = source;
        this.action = action;
        this.x = x;
        this.y = y;
        this.event_time = eventTime;
        this.accumulated_touch_major_distance = touchMajor;
        this.accumulated_touch_minor_distance = touchMinor;
        this.accumulated_pressure = pressure;
    }

    public final String getAccumulated_touch_major_distance() {
        return accumulated_touch_major_distance;
    }

    public final void setAccumulated_touch_major_distance(String value) {
        this.accumulated_touch_major_distance = value;
    }

    public final String getAccumulated_touch_minor_distance() {
        return accumulated_touch_minor_distance;
    }

    public final void setAccumulated_touch_minor_distance(String value) {
        this.accumulated_touch_minor_distance = value;
    }

    public final String getAccumulated_pressure() {
        return accumulated_pressure;
    }

    public final void setAccumulated_pressure(String value) {
        this.accumulated_pressure = value;
    }
}

/*
 * Plain holder of a labelled step count with a timestamp and an optional id.
 */
package app.core;

public class StepRecord {

    private Long id;

    private String label;

    private long timestamp;

    private int steps;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Copies label, timestamp and steps but keeps this record's id, so an entry takes new values
     * without changing identity. A null source leaves it unchanged.
     */
    public void copyFrom(StepRecord from) {
        if (from != null) {
            this.label = from.getLabel();
            this.timestamp = from.getTimestamp();
            this.steps = from.getSteps();
        }
    }

}

package app.core;

/**
 * The name, label and count of an event, added to its report by EventParams.
 */
public class EventInfo {
    public String name;
    public String label;
    public int count;
}

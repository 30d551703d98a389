/*
 * Mutable holder of one click-tracking URL in its public text field, which is null until it is
 * assigned.
 */
package app.core;

public class ClickTrackingUrl {
    public String text;
}

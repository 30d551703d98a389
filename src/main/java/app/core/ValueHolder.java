package app.core;

/**
 * Mutable holder for a single string value, which starts as null.
 */
public class ValueHolder {
    public String value;
}

/*
 * Mutable holder for a single string value, which starts as null.
 */
package app.core;

public class TextValue {
    public String value;
}

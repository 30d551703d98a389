/*
 * Mutable holder for a single string value, with a public field.
 */
package app.core;

public class ValueBoxK {
    public String value;
}

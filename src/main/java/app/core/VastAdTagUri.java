/*
 * Holds a single text value, which is null until a caller sets it.
 */
package app.core;

public class VastAdTagUri {
    public String text;
}

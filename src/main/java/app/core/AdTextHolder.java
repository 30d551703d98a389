/*
 * Mutable holder for one public text value.
 */
package app.core;

public class AdTextHolder {
    public String text;

    public AdTextHolder() {}
}

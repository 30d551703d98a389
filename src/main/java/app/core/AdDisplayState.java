/*
 * Holds a label plus visible and loaded flags, and toString joins all three into one string.
 */
package app.core;

public class AdDisplayState {
    public String label;
    public boolean visible;
    public boolean loaded;

    public String toString() {
        return StringDecoder.decode("") + label + StringDecoder.decode("") + visible + StringDecoder.decode("") + loaded + StringDecoder.decode("");
    }
}

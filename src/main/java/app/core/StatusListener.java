/*
 * Defines a listener that supplies a user key and an enabled flag.
 */
package app.core;

public interface StatusListener {
    String getUserKey();
    boolean isEnabled();
}

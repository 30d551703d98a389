/*
 * Receives float progress with a message, and a dismissal; ListenerAd makes both calls.
 */
package app.core;

public interface AdCallback {

    void onProgressText(float pct, String message);
    void onDismiss();
}

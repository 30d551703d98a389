/*
 * Declares one no-argument callback, onComplete, returning nothing.
 */
package app.core;

public interface OnDismissAction {
    void onComplete();
}

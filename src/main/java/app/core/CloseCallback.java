/*
 * Callback interface with one no-argument method, onFinished, returning nothing.
 */
package app.core;

public interface CloseCallback {
    void onFinished();
}

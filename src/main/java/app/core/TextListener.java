/*
 * Callbacks to show an error message and to retry.
 */
package app.core;

public interface TextListener {

    void showError(String message);

    void onRetry();

}

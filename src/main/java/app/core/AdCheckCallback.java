package app.core;

/**
 * The answer to an AdRequests check: code 0 when the server accepted it, 1 when it refused the
 * device's activation token (the caller then asks for the activation again), any other code when
 * the check did not get through; message is the server's or the error's text.
 */
public interface AdCheckCallback {
    void onResult(int code, String message);
}

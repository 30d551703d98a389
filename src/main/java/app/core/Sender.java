package app.core;

/**
 * Sends a batch of events to an endpoint and reports the server's answer to the callback.
 */
public interface Sender {
    void submit(String endpoint, String body, EventUploadCallback callback);
}

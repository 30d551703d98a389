package app.core;

/**
 * The outcome of an event upload.
 */
public interface EventUploadCallback {
    void onSuccess(ConfigResponse response);

    void onFailure(String message, int code, int extra);
}

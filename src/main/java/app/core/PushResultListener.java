package app.core;

/**
 * Told by a push channel when it received a token, or when a message of it was clicked / failed.
 */
public interface PushResultListener {
    void onSuccess(PushChannel channel, String token);

    void onFailure(PushChannel channel, String message);
}

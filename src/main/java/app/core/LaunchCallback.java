package app.core;

/**
 * Events of an in-house ad view: render start, exposure, shown, error and click.
 */
public interface LaunchCallback {
    void onStart();

    void onFinish();

    void onError();

    void onResult(ActionTarget target, String url);

    void onUrl(String url);
}

package app.core;

/**
 * Told by a container ad when its content is dismissed and when it opens a link.
 */
public interface LinkListener {
    void onDismiss2();

    void onUrl(String url);
}

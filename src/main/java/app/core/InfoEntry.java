package app.core;

/**
 * A key and value that identify the app to the event upload (AdInfoAdapter reads them from the
 * ad settings).
 */
public interface InfoEntry {
    String getKey();

    String getValue();
}

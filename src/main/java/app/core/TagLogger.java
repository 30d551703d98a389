package app.core;

/**
 * Debug logger bound to one tag.
 */
public class TagLogger {
    private final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Logger5.debug(tag, message);
    }
}

package app.core;

/**
 * Debug trace of one ad request: each step is logged under the loader's tag.
 */
public class TraceLog {
    private final String tag;

    public TraceLog(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Logger5.debug(tag, message);
    }
}

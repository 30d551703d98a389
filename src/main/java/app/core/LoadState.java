/*
 * Mutable holder for a load's outcome: three independent flags for loaded, failed and cancelled,
 * plus the LoadResult. The setters never reset one another, so more than one flag can be true at
 * the same time.
 */
package app.core;

public class LoadState {

    private boolean loaded;
    private boolean failed;
    private boolean cancelled;
    private LoadResult result;

    public LoadResult getResult() {
        return result;
    }

    public void setResult(LoadResult result) {
        this.result = result;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}

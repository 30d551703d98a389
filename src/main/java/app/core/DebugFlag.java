package app.core;

/**
 * Debug switch of the privacy / consent module, set from the SDK's debug mode at init.
 */
public final class DebugFlag {
    public static final DebugFlag INSTANCE = new DebugFlag();
    private boolean debugEnabled;

    private DebugFlag() {
    }

    public final void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }
}

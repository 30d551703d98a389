package app.core;

/*
 * Stand-in for the AppLovin SDK's settings (which the app's code names AdConfig); the SDK is not
 * served here: never fills an ad. Only the members the app calls (ThreadedAdLoader, CmsNativeLoader).
 */
public final class AdConfig {
    private boolean enabled;
    private boolean muted;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}

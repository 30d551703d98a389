package app.core;

/*
 * Stand-in for the AppLovin SDK's settings (which the app's code names AdConfig); the SDK is not
 * served here: never fills an ad. Only the members the app calls (ThreadedAdLoader).
 */
public final class AdConfig {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

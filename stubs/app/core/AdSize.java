package app.core;

/*
 * Stand-in for the AppLovin SDK's ad size (which the app's code names AdSize); the SDK is not served
 * here and never fills an ad. The app only passes it along (AdViewController).
 */
public final class AdSize {
    private final String label;

    private AdSize(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}

package app.core;

/*
 * Stand-in for the AppLovin SDK's ad view event listener (which the app's code names
 * AdViewEventListener); the SDK is not served here and never shows an ad, so it is never called.
 * The app only passes it along (AdViewController, AdDisplayer).
 */
public interface AdViewEventListener {
}

package app.core;

/** Told when a network ad is shown and hidden. */
public interface NetworkAdDisplayListener {
    void onAdDisplayed(NetworkAd ad);

    void onAdHidden(NetworkAd ad);
}

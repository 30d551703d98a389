package app.core;

/** Told when a network ad is clicked. */
public interface NetworkAdClickListener {
    void onAdClicked(NetworkAd ad);
}

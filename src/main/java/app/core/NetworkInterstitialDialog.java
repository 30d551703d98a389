package app.core;

/** A network's interstitial: shows a loaded ad and tells its listeners. */
public interface NetworkInterstitialDialog {
    void setDisplayListener(NetworkAdDisplayListener listener);

    void setClickListener(NetworkAdClickListener listener);

    void showAd(NetworkAd ad);
}

package app.core;

/** Told the result of a network ad request: the ad, or the network's error code. */
public interface AdLoadListener {
    void onLoaded(NetworkAd ad);

    void onError(int code);
}

package app.core;

/*
 * Stand-in for the Google Mobile Ads SDK's banner size (AdSize, which the app's code names by its
 * obfuscated name kfd); the SDK is not served here and never fills an ad. Only the members the app
 * calls (AdmobBannerView): www() is the height in dp.
 */
public final class kfd {
    private final int height;

    public kfd(int height) {
        this.height = height;
    }

    public int www() {
        return height;
    }
}

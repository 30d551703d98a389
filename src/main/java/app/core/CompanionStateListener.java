package app.core;

/**
 * Load state of the companion (web) ad shown after a video ad.
 */
public interface CompanionStateListener {
    void onPageLoaded();

    void onPageError();
}

package app.core;

/**
 * Display settings of one ad item (the "target" part of an ad in the ad server response):
 * size, player kind, timings and how the creative is shown.
 */
public class AdTarget {
    public int adType;
    public int width;
    public int height;
    public int size;
    public int kind;
    public int flags;
    public int duration;
    public boolean fullScreen;
    public int mediaAutoPlay;
    public int autoPlayDelay;
    public int displayMode;
    public int labelType;
    public int waitAfterShow;
    public int timeoutMillis;
    public int targetMode;
    public int wrapperLimit;

    // Values of kind: how a click-through url is opened (Link: by the app that handles it).
    public enum Kind {
        Web(0),
        Link(1);

        public final int value;

        Kind(int value) {
            this.value = value;
        }
    }
}

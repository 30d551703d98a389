package app.core;

/**
 * Notes an ad view's first show and its click in the SDK log (when logging is on), with the
 * network that filled it.
 */
public final class AdEventRecorder {
    public static final AdEventRecorder instance = new AdEventRecorder();

    private AdEventRecorder() {
    }

    public final void recordShow(AdViewBase view) {
        if (AppState.loggingEnabled) {
            AdLogger.instance.logInfoSource(view.getAdUnit(), StringDecoder.decode("") + view.getSource());
        }
    }

    public final void recordClick(AdViewBase view) {
        if (AppState.loggingEnabled) {
            AdLogger.instance.logInfoSource(view.getAdUnit(), StringDecoder.decode("") + view.getSource());
        }
    }
}

package app.core;

/**
 * Events of an in-house (CMS) splash ad view.
 */
public final class SplashEvents {
    private SplashEvents() {
    }

    /** Told when the splash ad is over (skipped, its countdown ended or its video closed). */
    public interface SplashListener {
        void onFinish();
    }
}

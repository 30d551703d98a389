package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for the AppLovin SDK's instance (AppLovinSdk, which the app's code names AdEngine);
 * the SDK is not served here: never fills an ad. Only the members the app calls (ThreadedAdLoader,
 * AppLovinInterstitialTask).
 */
public final class AdEngine {
    /** AppLovin's "no fill" error code. */
    private static final int NO_FILL = 204;

    private static AdEngine instance;

    private final AdConfig config = new AdConfig();
    private final Requester requester = new Requester();

    private AdEngine() {
    }

    public static synchronized AdEngine getInstance(Context context) {
        if (instance == null) {
            instance = new AdEngine();
        }
        return instance;
    }

    public AdConfig getConfig() {
        return config;
    }

    public Requester getRequester() {
        return requester;
    }

    public static final class Requester {
        /** Reports no fill to the listener, on the main looper. */
        public void load(String zoneId, final AdLoadListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_FILL);
                }
            });
        }
    }
}

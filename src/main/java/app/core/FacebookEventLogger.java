package app.core;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

/**
 * Passes the ad SDK's named events (e.g. an ad impression) on to Facebook's app events.
 */
public final class FacebookEventLogger implements TextCallback {

    @Override
    public void onTextResult(String value) {
        Context context = AdSdk.INSTANCE.getAppContext();
        if (context != null && value != null) {
            AppEventsLogger.newLogger(context).logEvent(value);
        }
    }
}

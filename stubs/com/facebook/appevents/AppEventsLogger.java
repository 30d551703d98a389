package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.appevents, not served here).
 * Without the SDK no event reaches Facebook: logged events are dropped. Only the members the
 * app calls are here.
 */
public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
    }
}

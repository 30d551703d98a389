package com.crashlytics.android;

import android.content.Context;

/**
 * Stand-in for Fabric Crashlytics' CrashlyticsInitProvider (com.crashlytics.sdk.android:crashlytics),
 * which no registry this build reaches serves: only the strategy interface the app implements.
 */
public class CrashlyticsInitProvider {
    public interface EnabledCheckStrategy {
        boolean isCrashlyticsEnabled(Context context);
    }
}

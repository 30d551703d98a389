package app.core;

import android.content.Context;
import android.provider.Settings;

/**
 * Identity of this install on the device (the Android id), that session and push ids are built on.
 */
public final class AppIdentity {

    private AppIdentity() {
    }

    public static String getIdentity(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : "";
    }
}

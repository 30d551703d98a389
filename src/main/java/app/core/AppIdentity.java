package app.core;

import android.content.Context;
import android.content.pm.Signature;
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

    /**
     * The user this install belongs to, as the app names it (its StatusListener), or "".
     */
    public static String getUserId(Context context) {
        StatusListener listener = ListenerRegistry.getListener();
        String userKey = listener != null ? listener.getUserKey() : null;
        return userKey != null ? userKey : "";
    }

    /**
     * The key of this build of the app: the digest of its signing certificate, or "" without one.
     */
    public static String getAppKey(Context context) {
        Signature[] signatures = SignatureUtils.INSTANCE.getSignatures(context);
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        return HashUtils.instance.digestHex(signatures[0].toCharsString());
    }

    public static String getAppVersion(Context context) {
        return HashUtils.instance.getVersionName(context);
    }
}

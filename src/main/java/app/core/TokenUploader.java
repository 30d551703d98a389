/*
 * Stores a push token and uploads it through the network tracker once the app is activated.
 * registerToken saves the token in a static field and in the stats store, then registers
 * tokenListener. If activation has already happened, it removes the listener and uploads at once;
 * otherwise the next token change triggers the upload. uploadToken always reads the static
 * pushToken, so a later registration changes what a pending upload sends.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class TokenUploader {
    private static String pushToken;
    public static final TokenUploader INSTANCE = new TokenUploader();
    private static ActivationManager.ActivationListener tokenListener = new ActivationManager.ActivationListener() {
        @Override
        public void onTokenChanged(String value) {
            access$uploadToken(INSTANCE);
        }
    };

    private TokenUploader() {
    }

    public static final void access$uploadToken(TokenUploader $this) {
        $this.uploadToken();
    }

    public final void registerToken(Context context, String token) {
        // Null or empty tokens are ignored: nothing is stored, registered or uploaded.
        if (!TextUtils.isEmpty(token)) {
            pushToken = token;
            AppHolder.services.getStatsStore().put(EventNames.INSTANCE.getTokenPart02() + EventNames.INSTANCE.getTokenPart03(), token);
            ActivationManager instance = ActivationManager.factory.getInstance(AppHolder.services.getContext().getApplicationContext());
            instance.addListener(tokenListener);
            if (ActivationManager2.INSTANCE.isActivated(AppHolder.services.getContext())) {
                // Already activated: the listener is no longer needed, upload right away.
                instance.removeListener(tokenListener);
                tokenListener = null;
                AppHolder.services.remove(StringDecoder.decode(""));
                uploadToken();
            }
        }
    }

    private final void uploadToken() {
        Map params = new HashMap();
        String str = StringDecoder.decode("");
        String str2 = pushToken;
        // Sends an empty string if no token was ever stored.
        if (str2 == null) {
            str2 = "";
        }
        params.put(str, str2);
        // UploadCallback records the success time in the stats store.
        AppHolder.services.getNetwork().track(StringDecoder.decode(""), params, new UploadCallback());
    }
}

/*
 * Receives the outcome of a verify request and updates AdTracker's click throttle state. Any code
 * other than 0 or 1 only clears the skip flag.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the result of a verify request.
 */
public final class VerifyResultHandler implements AdCheckCallback {
    VerifyResultHandler() {
    }

    @Override
    public void onResult(int code, String message) {
        // Cleared before branching, so the next verifyClickTarget call is not skipped, whatever
        // the code.
        AdTracker.setSkipNextClick(false);
        if (code == 0) {
            SettingsStore2.Factory store = SettingsStore2.FACTORY;
            String lastClickKey = AdTracker.Companion.getLastClickKey();
            long value = System.currentTimeMillis();
            // verifyClickTarget compares this time against throttleMillis, so no new check starts
            // within five minutes.
            store.getSettings().putLong(lastClickKey, value);
        } else if (code == 1) {
            ActivationManager.Factory f = ActivationManager.factory;
            Context ctx = AppHolder.services.getContext().getApplicationContext();
            Intrinsics.checkNotNull(ctx, StringDecoder.decode(""));
            ActivationManager manager = f.getInstance(ctx);
            if (!manager.isRunning()) {
                ActivationManager2.INSTANCE.isActivated((Context)AppHolder.services.getContext());
            }
        }
    }
}

/*
 * Receives the install referrer setup result and, on success, reads the referrer string with its
 * click and install timestamps and logs all three as one event through the shared event tracker.
 */
package app.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class ReferrerStateListener implements ReferrerStateCallback {
    final ReferrerClient client;

    ReferrerStateListener(ReferrerClient client) {
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        AppHolder.services.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + responseCode);

        // Only response code 0 reads the referrer; any other code is only logged above.
        if (responseCode == 0) {
            try {
                ReferrerClient client = this.client;
                ReferrerDetails response = client.getInstallReferrer();
                if (response != null) {
                    String referrer = response.getReferrer();
                    long clickTimestamp = response.getClickTimestamp();
                    long installTimestamp = response.getInstallTimestamp();

                    // A null response or empty referrer logs nothing, and endConnection runs only
                    // after a non-empty referrer has been logged.
                    if (!TextUtils.isEmpty(referrer)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringDecoder.decode(""), referrer);
                        params.put(StringDecoder.decode(""), clickTimestamp);
                        params.put(StringDecoder.decode(""), installTimestamp);

                        // The event name is the EventNames referrer prefix joined directly to the
                        // referrer name.
                        AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getReferrerPrefix() + EventNames.INSTANCE.getReferrerName(), params);
                        this.client.endConnection();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // A disconnect is only logged; nothing here reconnects.
        AppHolder.services.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
    }
}

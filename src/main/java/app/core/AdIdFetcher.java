/*
 * Runs on a background thread started by AdIdManager.fetchAdInfo. It loads the advertising id info
 * into AdIdManager.adInfo and, unless ad tracking is limited, registers an activation listener.
 * That listener checks the id against the stored one and uploads it when it is new or has changed.
 * Each path clears AdIdManager.fetchInProgress, either here or inside the listener, so that a
 * later fetchAdInfo call can start another run.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;

final class AdIdFetcher implements Runnable {
    public static final AdIdFetcher INSTANCE = new AdIdFetcher();

    @Override
    public final void run() {
        try {
            // This call blocks, and any exception it throws lands in the catch at the bottom,
            // which also clears the fetch flag.
            AdIdManager.INSTANCE.adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppHolder.services.getContext());
            if (AdIdManager.INSTANCE.adInfo != null) {
                AdvertisingIdClient.Info info = AdIdManager.INSTANCE.adInfo;
                // With limited ad tracking nothing is uploaded: status -3 is reported with an
                // empty id.
                if (info.isLimitAdTrackingEnabled()) {
                    AdIdManager.INSTANCE.fetchInProgress = false;
                    AdIdManager.INSTANCE.reportStatus("", -3);
                    return;
                }
                AppHolder.services.log(StringDecoder.decode(""),
                        StringDecoder.decode("") + AdIdManager.INSTANCE.adInfo);
                AdvertisingIdClient.Info info2 = AdIdManager.INSTANCE.adInfo;
                final String adId = info2.getId();
                // An empty id is reported but still reaches the listener, where validateId returns
                // -1, so no upload happens.
                if (TextUtils.isEmpty(adId)) {
                    AdIdManager.INSTANCE.reportStatus("", -1);
                }

                ActivationManager2.INSTANCE.addListener((new ActivationManager2.Listener() {
                    @Override
                    public void onActivated() {
                        AdIdManager adIdManager = AdIdManager.INSTANCE;
                        int validateResult = adIdManager.validateId(adId);
                        // Only 1 (differs from the stored id) and 2 (nothing stored) lead to an
                        // upload; for -1 and -2 the listener just clears the flag.
                        if (validateResult == 1 || validateResult == 2) {
                            AdIdManager adIdManager2 = AdIdManager.INSTANCE;
                            int status = adIdManager2.uploadAdId(adId);
                            AdIdManager adIdManager3 = AdIdManager.INSTANCE;
                            adIdManager3.reportAdEvent(status, adId, validateResult);
                            AdIdManager.INSTANCE.lastRequestTime = System.currentTimeMillis();
                            AppHolder.services.log(
                                    StringDecoder.decode(""), String.format(Locale.US, StringDecoder.decode(""), status,  AdIdManager.INSTANCE.lastRequestTime));
                            AdIdManager.INSTANCE.enabled = status != 0;
                        }
                        AdIdManager.INSTANCE.fetchInProgress = false;
                    }
                }));
                // The flag stays set until onActivated runs, so fetchAdInfo refuses new runs in
                // the meantime.
                return;
            }
            AdIdManager.INSTANCE.fetchInProgress = false;
        } catch (Exception exception) {
            AdIdManager.INSTANCE.fetchInProgress = false;
            exception.printStackTrace();
        }
    }
}

/*
 * Drives the consent flow for Google ads. requestConsent takes a publisher id out of a placement
 * string and asks ConsentInformation for a status update. It starts no new request while a request
 * is pending. The pending flag is set just before the request and is cleared only by
 * ConsentUpdateListener on failure. applyConsentExtras adds a network-extras bundle to an ad
 * request, chosen by the ad manager's count, and records the matching consent value for the AM
 * platform.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 谷歌的统一用户同意sdk
 */
public final class ConsentManager {

    public static final ConsentManager INSTANCE = new ConsentManager();
    /**
     * Process-wide flag shared with ConsentUpdateListener; once it is true, later requestConsent
     * calls return early.
     */
    private static boolean consentPending = false;

    private ConsentManager() {}

    public static final void setConsentPending(ConsentManager manager, boolean pending) {
        consentPending = pending;
    }

    public void requestConsent(String helpUrl) {
        Intrinsics.checkNotNullParameter(helpUrl, StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        if (consentPending) {
            return;
        }

        if (TextUtils.isEmpty(helpUrl)) {
            return;
        }

        String key = StringDecoder.decode("");
        String thisOne = StringDecoder.decode("");
        // Example: with the start marker at index 5 and the end marker at 20, siid is characters 5
        // through 19, so it includes the start marker itself. Both searches begin at 0, so only
        // the first occurrence of each marker counts.
        int s = StringsKt.indexOf(helpUrl, key, 0, false);
        int e = StringsKt.indexOf(helpUrl, thisOne, 0, false);
        if (s < 0 || e < 0) {
            notifyConsentError(helpUrl);
            return;
        }

        if (s >= e) {
            notifyConsentError(helpUrl);
            return;
        }

        String siid = helpUrl.substring(s, e);
        Intrinsics.checkNotNullExpressionValue(siid, StringDecoder.decode(""));
        if (TextUtils.isEmpty(siid)) {
            notifyConsentError(helpUrl);
            return;
        }

        consentPending = true;

        String[] publisherIds = {siid};
        ConsentInformation consentInformation = ConsentInformation.getInstance(AdSdk.INSTANCE.getAppContext());
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener());
    }

    public void applyConsentExtras(AdRequest.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, StringDecoder.decode(""));
        PageHost manager = AdSdk.INSTANCE.getAdManager();
        if (manager != null) {
            // A count of 0 records consent as false and a count of 1 records it as true; any other
            // count, or a null manager, leaves the builder unchanged.
            if (manager.getCount() == 0) {
                Bundle extras = new Bundle();
                extras.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                AdStatsReporter.INSTANCE.putConsent(AdPlatform.AM, false);
            } else if (manager.getCount() == 1) {
                Bundle extras = new Bundle();
                extras.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                AdStatsReporter.INSTANCE.putConsent(AdPlatform.AM, true);
            }
        }
    }

    private void notifyConsentError(String helpUrl) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), helpUrl);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        EventLogger loader = AdSdk.INSTANCE.getLoader();
        if (loader != null) {
            loader.logError(StringDecoder.decode(""), params);
        }
    }
}

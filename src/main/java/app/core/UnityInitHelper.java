/*
 * When the ad manager's count is 1, consent is granted. When it is 0, consent is denied. Either
 * way the flag is written into Unity's MetaData and reported to AdStatsReporter.
 */
package app.core;

import android.content.Context;

import com.unity3d.ads.metadata.MetaData;

/** Hands the user's ad consent to Unity Ads before it is initialized. */
public final class UnityInitHelper {
    public static final UnityInitHelper INSTANCE = new UnityInitHelper();

    private UnityInitHelper() {
    }

    public final void configure(Context context) {
        PageHost manager = AdSdk.INSTANCE.getAdManager();
        // Any other count, or no manager at all, leaves both Unity and the stats untouched.
        if (manager != null && (manager.getCount() == 0 || manager.getCount() == 1)) {
            boolean granted = manager.getCount() == 1;
            MetaData metaData = new MetaData(context);
            metaData.set(StringDecoder.decode(""), granted);
            metaData.commit();
            AdStatsReporter.INSTANCE.putConsent(AdPlatform.unt, granted);
        }
    }
}

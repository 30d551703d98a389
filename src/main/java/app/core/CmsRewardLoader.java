/*
 * Requests a CMS reward ad for a placement and reports the outcome through the base task's
 * dispatch methods. Both load paths end in loadWithOptions, which syncs privacy, sets the
 * placement and any encoded params, installs a callback, and starts fetching. A ranked result
 * first dispatches either progress with a positive value read from the options or a plain start.
 * It then dispatches the ad wrapped in CmsNativeAd, or a failure message if the ad is null. An
 * error dispatches start and then the error message, which is empty when no error object is given.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class CmsRewardLoader extends AdTask {
    public CmsRewardLoader(int adId, String bundleId) {
        super(adId, bundleId);
        Intrinsics.checkNotNullParameter(bundleId, StringDecoder.decode(""));
    }
    @Override
    public LoadSourceProvider getFormat()
    {
        return AdNetwork.cms;
    }
    @Override
    public void loadWithOptions(final Context context, final int requestId, final boolean enabled, final Map<String, String> extras) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        PrivacyToggle.INSTANCE.sync();
        final RewardAdController controller = CmsAdFactory.createRewardAd();
        controller.setPlacement(this.getPlacement());
        String params = (new ParamsBuilder()).setEnabled(enabled).addExtras(extras).encode();
        if (!TextUtils.isEmpty(params)) {
            controller.setParams(params);
        }
        controller.setCallback((RewardAdController.SelectionCallback)(new RewardAdController.SelectionCallback() {
            @Override
            public void onRanked(RankedEvent ad, Map<String, String> options) {
                // dur stays 0 when options are null, the key is absent, or the value does not
                // parse, as with "x". A value of "1.5" gives 1.5 and takes the progress branch.
                double dur = 0.0D;
                String str;
                if (options != null) {
                    str = (String)options.get(StringDecoder.decode(""));
                    if (str != null) {
                        try {
                            dur = Double.parseDouble(str);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Exactly one of progress or start is dispatched before the result, and a zero or
                // negative value counts as no value.
                if (dur > 0) {
                    finishWithDelay(CmsRewardLoader.this, dur);
                } else {
                    finishLoad(CmsRewardLoader.this);
                }

                // The progress or start step has already run even when ad is null, so the failure
                // message follows it.
                if (ad == null) {
                    failWith(CmsRewardLoader.this, StringDecoder.decode(""));
                } else {
                    deliverResult(CmsRewardLoader.this, (AdBase) (new CmsNativeAd(ad)));
                }

            }

            @Override
            public void onState(ActionTarget error) {
                // Start is dispatched before the failure, in the same order the ranked path uses.
                finishLoad(CmsRewardLoader.this);
                if (error != null) {
                    failWith(CmsRewardLoader.this, error.getErrorMessage());
                } else {
                    failWith(CmsRewardLoader.this, "");
                }

            }
        }));
        controller.createFetcher();
    }
    @Override
    public void loadAd(Context context, int requestId) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Map<String,String> extras = new HashMap<String,String>();
        // A plain load is the same as loadWithOptions with the flag off and no extras.
        loadWithOptions(context,requestId,false,extras);
    }
    @Override
    public boolean isReady() {
        return false;
    }
    @Override
    public void reset() {
    }
    @Override
    public long getTimeout() {
        return 0L;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public int getCacheSize() {
        return 66;
    }

    public static final void finishLoad(CmsRewardLoader loader) {
        loader.dispatchStart();
    }

    public static final void finishWithDelay(CmsRewardLoader loader, double value) {
        loader.dispatchProgress(value);
    }

    public static final void deliverResult(CmsRewardLoader loader, AdBase ad) {
        loader.dispatchItem(ad);
    }

    public static final void failWith(CmsRewardLoader loader, String message) {
        loader.dispatchMessage(message);
    }
}

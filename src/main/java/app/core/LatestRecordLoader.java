package app.core;

import android.content.Context;

import java.util.List;

/**
 * The slot loader of a rewarded (incentive) placement: getAd hands out its best ready rewarded ad.
 */
public final class LatestRecordLoader extends AdSlotLoader {

    public LatestRecordLoader(Tagged slot) {
        super(slot);
    }

    public final RewardAd getAd(Context context) {
        if (AppState.loggingEnabled) {
            AdLogger.instance.logInfoSource(getSlot(), StringDecoder.decode(""));
        }
        List<AdViewBase> ads = collectAds(context, 1);
        if (!ads.isEmpty() && ads.get(0) instanceof RewardAd) {
            return (RewardAd) ads.get(0);
        }
        return null;
    }
}

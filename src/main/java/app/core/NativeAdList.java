package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The slot loader of an embedded (banner) placement: getAds hands out up to count of its ready
 * native ads, by default as many as the slot's level.
 */
public final class NativeAdList extends AdSlotLoader {

    public NativeAdList(Tagged slot) {
        super(slot);
    }

    public final List<NativeAdContent> getAds(Context context, int count) {
        if (AppState.loggingEnabled) {
            AdLogger.instance.logInfoSource(getSlot(), StringDecoder.decode("") + count);
        }
        ArrayList<NativeAdContent> ads = new ArrayList<>();
        for (AdViewBase ad : collectAds(context, count)) {
            if (ad instanceof NativeAdContent) {
                ads.add((NativeAdContent) ad);
            }
        }
        return ads;
    }

    public static List getAds$default(NativeAdList list, Context context, int count, int mask, Object marker) {
        if ((mask & 2) != 0) {
            count = list.getSlot().getLevel();
        }
        return list.getAds(context, count);
    }
}

/*
 * The constructor copies the display fields from the item's owner and target once, leaving each
 * null when its source is null. The media is built from the target's size even when there is no
 * owner.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The best ranked ad item of an in-house (CMS) rewarded ad response, with the assets a native ad
 * card shows; a click opens its click-through url.
 */
public final class RankedEvent {
    public final ConfigData item;
    public final AdType adType;
    public final Media media;
    public final String title;
    public final String advertiser;
    public final String callToAction;
    private boolean clicked;

    public RankedEvent(ConfigData item) {
        this.item = item;
        AdContent owner = item.owner;
        AdTarget target = item.target;
        this.adType = item.type != null ? new AdType(item.type) : null;
        this.title = owner != null ? owner.title : null;
        this.advertiser = owner != null ? owner.dspName : null;
        this.callToAction = item.label;
        this.media = target != null ? new Media(owner != null ? owner.creative : null, target.width, target.height) : null;
    }

    public void refresh() {
        clicked = false;
    }

    /**
     * Nothing happens without a click-through url. clicked is set before the launch, so a failed
     * startActivity still blocks further clicks until refresh. NEW_TASK is required because the
     * app context is not an activity.
     */
    public void onClick() {
        AdContent owner = item.owner;
        if (clicked || owner == null || TextUtils.isEmpty(owner.clickThroughUrl)) {
            return;
        }
        clicked = true;
        Context context = AppContextHolder.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.clickThroughUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

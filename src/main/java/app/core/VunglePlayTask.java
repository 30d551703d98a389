/*
 * Plays a Vungle placement with sound muted when show is called, provided the SDK reports a cached
 * ad. destroy2 clears the owning VungleMutedAdLoader's play request so it can accept another one.
 */
package app.core;

import com.vungle.warren.AdConfig;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import kotlin.jvm.internal.Intrinsics;

public final class VunglePlayTask extends AdProgressTask {

    private final String placement;
    private final VungleMutedAdLoader ad;

    public VunglePlayTask(String placement, VungleMutedAdLoader ad) {
        Intrinsics.checkNotNull(placement, StringDecoder.decode(""));
        Intrinsics.checkNotNull(ad, StringDecoder.decode(""));
        this.placement = placement;
        this.ad = ad;
    }

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getMutedPlayEventCode();
    }

    @Override
    public void show() {
        boolean canPlay;
        try {
            canPlay = Vungle.canPlayAd(placement);
        } catch (Exception e) {
            e.printStackTrace();
            canPlay = false;
        }
        if (canPlay) {
            AdConfig config = new AdConfig();
            config.setMuted(true);
            // A new empty callback is passed on each play, so play results are not observed here.
            Vungle.playAd(placement, config, new PlayAdCallback() {
            });
        }
    }

    @Override
    public void destroy2() {
        ad.clearPlayRequest();
    }
}

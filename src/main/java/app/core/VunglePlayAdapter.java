/*
 * Play-side adapter for a Vungle placement. isAvailable checks for a cached ad and, when one
 * exists, plays it at once with a default AdConfig and returns true. destroy2 clears the loader's
 * play request so the next loadAd can hand a cached ad to load again.
 */
package app.core;

import android.content.Context;

import com.vungle.warren.AdConfig;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import kotlin.jvm.internal.Intrinsics;

public final class VunglePlayAdapter extends ListenerAd {

    private final VungleAdLoader loader;
    private final String placement;
    private final PlayAdCallback callback;

    public VunglePlayAdapter(VungleAdLoader loader, String placement) {
        Intrinsics.checkNotNull(loader, StringDecoder.decode(""));
        Intrinsics.checkNotNull(placement, StringDecoder.decode(""));
        this.loader = loader;
        this.placement = placement;
        // One callback instance serves every play started by this adapter.
        this.callback = new PlayAdCallback() {
        };
    }

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getPlayEventCode();
    }

    @Override
    public boolean isAvailable(Context context) {
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        // An exception from either the check or the play call is reported as not available.
        try {
            boolean canPlay = Vungle.canPlayAd(placement);
            if (canPlay) {
                AdConfig config = new AdConfig();
                Vungle.playAd(placement, config, callback);
            }
            return canPlay;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void destroy2() {
        loader.clearPlayRequest();
    }

    @Override
    public long getRefreshInterval() {
        // Long.MAX_VALUE is the largest interval a long can express.
        return Long.MAX_VALUE;
    }
}

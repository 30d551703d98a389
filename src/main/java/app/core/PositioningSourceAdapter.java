/*
 * Supplies fixed client-side ad positions to a listener. The constructor keeps the positioning
 * returned by MoPubNativeAdPositioning.www, and loadPositions ignores the id and posts onLoad to a
 * Handler bound to the creating thread's looper, so the listener is called later rather than
 * inside loadPositions.
 */
package app.core;

import android.os.Handler;

import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.PositioningSource;

public class PositioningSourceAdapter implements PositioningSource {

    private final Handler handler = new Handler();
    private final MoPubNativeAdPositioning.MoPubClientPositioning positioning;

    public PositioningSourceAdapter(MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
        this.positioning = MoPubNativeAdPositioning.www(positioning);
    }

    @Override
    public void loadPositions(String id, final PositioningSource.PositioningListener listener) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoad(PositioningSourceAdapter.this.positioning);
            }
        });
    }
}

/*
 * Wraps an AdBase as an AdViewBase and keeps its own reference to it, typed as AbstractAdBase.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenAd extends AdViewBase implements ImageTargetCompat {

    private final AbstractAdBase ad;

    public FullscreenAd(final Tagged trackerConfig, final AdBase ad,
                        final long adUnit, final int i) {
        super(trackerConfig, ad, adUnit, i);
        Intrinsics.checkNotNull(trackerConfig, StringDecoder.decode(""));
        Intrinsics.checkNotNull(ad, StringDecoder.decode(""));
        // This cast throws ClassCastException unless the ad passed in is an AbstractAdBase.
        this.ad = (AbstractAdBase) ad;
    }
}

/*
 * Loader with a capacity of one that wraps each ad in a LoadableNativeAd. Apart from the wrapper
 * type, it matches ImageStream.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class VideoStream extends AdLoader4 {

    public VideoStream(
            final Tagged holder,
            final AdTask task,
            final String user,
            final int level) {
        super(holder, task, user, level);
        Intrinsics.checkNotNull(holder, StringDecoder.decode(""));
        Intrinsics.checkNotNull(task, StringDecoder.decode(""));
    }

    @Override
    public int getCapacity() {
        return 1;
    }

    @Override
    public AdViewBase createItem(final AdBase typedMolecule) {
        Intrinsics.checkNotNull(typedMolecule, StringDecoder.decode(""));
        return new LoadableNativeAd(getPlacement(), typedMolecule, getRefreshMillis(), getPosition());
    }

    @Override
    public int getBatchSize() {
        // Non-empty pending views are counted first, then reset() is called, so the result
        // reflects the pending items before the reset.
        int result = 0;
        for (AdViewBase cloudDNA : getPending()) {
            if (!cloudDNA.isEmpty()) {
                ++result;
            }
        }
        reset();
        return result;
    }
}

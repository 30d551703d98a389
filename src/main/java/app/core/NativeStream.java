/*
 * Keeps a loader stream whose capacity is the holder's level, fixed at construction. Each loaded
 * ad is wrapped as a ShowableAd with the placement, refresh interval and position. getBatchSize
 * counts the pending non-empty items and then resets.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * The AdLoader4 stream of a network's native ads (source type 2), kept as ShowableAd items, as
 * many as the slot's level.
 */
public final class NativeStream extends AdLoader4 {

    private final int maxSize;

    public NativeStream(
            final Tagged holder,
            final AdTask task,
            final String user,
            final int maxItems) {
        super(holder, task, user, maxItems);
        Intrinsics.checkNotNull(holder, StringDecoder.decode(""));
        Intrinsics.checkNotNull(task, StringDecoder.decode(""));
        // The level is read once here, so later changes to the holder's level do not change the
        // capacity.
        this.maxSize = holder.getLevel();
    }

    @Override
    public int getCapacity() {
        return maxSize;
    }

    @Override
    public AdViewBase createItem(final AdBase typedMolecule) {
        Intrinsics.checkNotNull(typedMolecule, StringDecoder.decode(""));
        return new ShowableAd(getPlacement(), typedMolecule, getRefreshMillis(), getPosition());
    }

    @Override
    public int getBatchSize() {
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

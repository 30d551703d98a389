/*
 * Loader of NativeAdCard items whose capacity comes from the holder's level. addItem rejects an ad
 * whose call to action matches a pending card. Otherwise it fills the card from the loader's
 * settings, may preload its images and queues it. The flag set by loadAds, plus a network check,
 * decides isEnabledFor, and batch counting runs only for one provider type.
 */
package app.core;

import android.content.Context;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

public final class WebStream extends AdLoader4 {

    private boolean enabled;

    private final int maxSize;

    public WebStream(
            final Tagged holder,
            final AdTask task,
            final String user,
            final int maxItems) {
        super(holder, task, user, maxItems);
        Intrinsics.checkNotNull(holder, StringDecoder.decode(""));
        Intrinsics.checkNotNull(task, StringDecoder.decode(""));

        this.maxSize = holder.getLevel();
    }

    @Override
    public int getCapacity() {
        return maxSize;
    }

    @Override
    public boolean addItem(final AdBase typedMolecule) {
        Intrinsics.checkNotNull(typedMolecule, StringDecoder.decode(""));

        final NativeAdCard dna = new NativeAdCard(getPlacement(), typedMolecule, getRefreshMillis(), getPosition());

        final String callToAction = dna.getCallToAction();
        // A card with no call to action skips the duplicate check and is always queued.
        if (callToAction != null) {
            for (final AdViewBase cloudDNA : getPending()) {
                // Every pending entry is treated as a NativeAdCard. A null entry throws
                // TypeCastException rather than being skipped.
                if (cloudDNA == null) {
                    throw new TypeCastException(StringDecoder.decode(""));
                }
                final NativeAdCard gene = (NativeAdCard) cloudDNA;
                final String genCallToAction = gene.getCallToAction();
                if (Intrinsics.areEqual(callToAction, genCallToAction)) {
                    // A duplicate ad is destroyed here and false is returned, so the caller gets
                    // no card for it.
                    typedMolecule.destroy2();
                    return false;
                }
            }
        }
        dna.setDisplayTime(TimeSource.now());
        dna.setCustomData(getName());
        dna.setPlacement(getProvider());
        dna.setCreativeId(getSlotId());
        dna.setAdFormat(getLoadMode());
        dna.setExtras(getExtras());
        // Images are fetched ahead only when isAllowed passes, which here also needs a connected
        // network.
        if (isAllowed(AppState.TYPE_IMAGE)) {
            dna.loadImages();
        }
        final String tag = typedMolecule.getTag();
        if (tag != null) {
            // Only a non-null tag becomes the cache key, so an untagged ad keeps whatever key the
            // card already had.
            dna.setCacheKey(tag);
        }
        getPending().add(dna);
        return true;
    }

    @Override
    public AdViewBase createItem(final AdBase typedMolecule) {
        Intrinsics.checkNotNull(typedMolecule, StringDecoder.decode(""));
        return new NativeAdCard(getPlacement(), typedMolecule, getRefreshMillis(), getPosition());
    }

    // Whether creatives of the given kind may be fetched ahead of the show: images when a network is connected.
    private boolean isAllowed(final int kind) {
        return kind == AppState.TYPE_IMAGE && AdSdkUtils.check(AppState.appContext);
    }

    public final void loadAds(final boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabledFor(final Context context) {
        // All three must hold: a non-null context, the flag from loadAds, and a Wi-Fi or mobile
        // connection.
        return context != null && enabled && (AdSdkUtils.isWifiConnected(context) || AdSdkUtils.isMobileConnected(context));
    }

    @Override
    public int getBatchSize() {
        int result = 0;
        // For any other provider type name, the count stays 0 and reset() is not called.
        if (Intrinsics.areEqual(StringDecoder.decode(""), getProvider().getTypeName())) {
            for (AdViewBase cloudDNA : getPending()) {
                if (!cloudDNA.isEmpty()) {
                    ++result;
                }
            }
            reset();
        }
        return result;
    }
}

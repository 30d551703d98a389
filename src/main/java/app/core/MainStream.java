/*
 * Loader whose items are ContainerAd wrappers and whose capacity comes from the holder's level. It
 * returns the main thread's Looper from resolveLooper and counts non-empty pending items per
 * batch.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import kotlin.jvm.internal.Intrinsics;

public final class MainStream extends AdLoader4 {

    private final int maxSize;

    public MainStream(
            final Tagged holder,
            final AdTask task,
            final String user,
            final int maxItems) {
        super(holder, task, user, maxItems);
        Intrinsics.checkNotNull(holder, StringDecoder.decode(""));
        Intrinsics.checkNotNull(task, StringDecoder.decode(""));
        // The cap is read from holder.getLevel(), not from the maxItems argument, which only goes
        // to the superclass.
        this.maxSize = holder.getLevel();
    }

    @Override
    public int getCapacity() {
        return maxSize;
    }

    @Override
    public Looper resolveLooper() {
        return Looper.getMainLooper();
    }

    @Override
    public void performLoad(final Context context, final int layer, final boolean handleError) {
        // Rejects a null context before the base class loads. Apart from that, the behaviour is
        // the superclass's.
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        super.performLoad(context, layer, handleError);
    }

    @Override
    public AdViewBase createItem(final AdBase typedMolecule) {
        Intrinsics.checkNotNull(typedMolecule, StringDecoder.decode(""));
        return new ContainerAd(getPlacement(), typedMolecule, getRefreshMillis(), getPosition());
    }

    @Override
    public void onItem(final AdBase typedMolecule) {
        Intrinsics.checkNotNull(typedMolecule, StringDecoder.decode(""));
        super.onItem(typedMolecule);
    }

    @Override
    public void onCodeMessage(final int error, final String result) {
        super.onCodeMessage(error, result);
    }

    @Override
    public int getBatchSize() {
        // As in the other streams, non-empty pending views are counted before reset() is called.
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

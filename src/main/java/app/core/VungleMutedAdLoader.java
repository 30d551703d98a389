/*
 * A Vungle loader that reports the vg format and loads by dispatching a VunglePlayTask for its
 * placement, with itself as the task's second argument.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class VungleMutedAdLoader extends VungleAdLoader {

    public VungleMutedAdLoader(int i, String str) {
        super(i, str);
        // str must not be null. This check throws only after super has already received the value.
        Intrinsics.checkNotNull(str, StringDecoder.decode(""));
    }

    @Override
    public LoadSourceProvider getFormat() {
        return AdTypes.vg;
    }

    @Override
    public void load() {
        super.dispatchItem(new VunglePlayTask(super.getPlacement(), this));
    }
}

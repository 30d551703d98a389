/*
 * Loader for one placement whose format is AdCore.vg; load dispatches a VunglePlayAdapter built
 * from this request and its placement.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ServerRequest extends VungleAdLoader {
    public ServerRequest(int priority, String placement) {
        super(priority, placement);
        Intrinsics.checkNotNullParameter(placement, StringDecoder.decode(""));
    }

    @Override
    public LoadSourceProvider getFormat() {
        return AdCore.vg;
    }

    @Override
    public void load() {
        dispatchItem(new VunglePlayAdapter(this, getPlacement()));
    }
}

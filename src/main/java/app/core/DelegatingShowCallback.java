/*
 * Passes onComplete to a wrapped dismiss action until clearDelegate drops it. When built with null
 * or after clearing, onComplete does nothing.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingShowCallback implements OnDismissAction {
    private OnDismissAction delegate;

    public DelegatingShowCallback(OnDismissAction delegate2) {
        this.delegate = delegate2;
    }

    @Override
    public void onComplete() {
        if (this.delegate != null) {
            OnDismissAction completeListener = this.delegate;
            if (completeListener == null) {
                Intrinsics.throwNpe();
            }
            completeListener.onComplete();
        }
    }

    public final void clearDelegate() {
        this.delegate = null;
    }
}

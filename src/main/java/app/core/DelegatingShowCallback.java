package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingShowCallback implements CompleteListener {
    private CompleteListener delegate;

    public DelegatingShowCallback(CompleteListener delegate2) {
        this.delegate = delegate2;
    }

    @Override
    public void onComplete() {
        if (this.delegate != null) {
            CompleteListener completeListener = this.delegate;
            if (completeListener == null) {
                Intrinsics.throwNpe();
            }
            completeListener.onComplete();
        }
    }

    public final void clearDelegate() {
        this.delegate = (CompleteListener) null;
    }
}

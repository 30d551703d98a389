package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingCloseCallback implements Callback4 {
    private Callback4 delegate;

    public DelegatingCloseCallback(Callback4 delegate2) {
        this.delegate = delegate2;
    }

    @Override
    public void onFinished() {
        if (this.delegate != null) {
            Callback4 callback4 = this.delegate;
            if (callback4 == null) {
                Intrinsics.throwNpe();
            }
            callback4.onFinished();
        }
    }

    public final void clearDelegate() {
        this.delegate = (Callback4) null;
    }
}

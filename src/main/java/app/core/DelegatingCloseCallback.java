/*
 * Passes onFinished to a wrapped close callback until clearDelegate sets it to null. After that,
 * or when built with null, calls do nothing.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingCloseCallback implements CloseCallback {
    private CloseCallback delegate;

    public DelegatingCloseCallback(CloseCallback delegate2) {
        this.delegate = delegate2;
    }

    @Override
    public void onFinished() {
        if (this.delegate != null) {
            CloseCallback callback4 = this.delegate;
            if (callback4 == null) {
                Intrinsics.throwNpe();
            }
            callback4.onFinished();
        }
    }

    public final void clearDelegate() {
        this.delegate = null;
    }
}

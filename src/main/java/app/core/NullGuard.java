/*
 * Singleton check that returns a value unchanged or throws NullPointerException with the given
 * message; the message itself must be non-null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class NullGuard {
    public static final NullGuard INSTANCE = new NullGuard();

    private NullGuard() {
    }

    public final <T> T requireNonNull(T view, String msg) {
        Intrinsics.checkNotNullParameter(msg, StringDecoder.decode("W10XEVBSBA=="));
        if (view == null) {
            throw new NullPointerException(msg);
        } else {
            return view;
        }
    }
}

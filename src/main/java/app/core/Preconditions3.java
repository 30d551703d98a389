package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class Preconditions3 {
    public static final Preconditions3 INSTANCE = new Preconditions3();

    private Preconditions3() {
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

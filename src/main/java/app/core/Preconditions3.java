package app.core;

public final class Preconditions3 {
    public static final Preconditions3 INSTANCE = new Preconditions3();

    private Preconditions3() {
    }

    public final <T> T requireNonNull(T view, String msg) {
        RuntimeChecks.checkParameterNotNull(msg, StringDecoder.decode("W10XEVBSBA=="));
        if (view == null) {
            throw new NullPointerException(msg);
        } else {
            return view;
        }
    }
}

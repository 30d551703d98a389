package app.core;

/**
 * Extension registry of the lite protocol-buffer runtime; the push schemas declare no extensions,
 * so it only travels along the parse calls.
 */
public class upi {
    private static final upi EMPTY = new upi();

    public static upi getEmptyRegistry() {
        return EMPTY;
    }
}

package app.core;

/**
 * The outcome of an activation request (ActivateService): the code (0 when the server activated
 * the device), the token the server gave as text, and a label describing the outcome.
 */
public final class Payload {
    public final int code;
    public final String text;
    public final String label;

    public Payload(int code, String text, String label) {
        this.code = code;
        this.text = text;
        this.label = label;
    }

    /**
     * A failed outcome without a token, with the reason as its label.
     */
    public static Payload createDefault(String reason) {
        return new Payload(-1, null, reason);
    }
}

package app.core;

/**
 * The kind of an in-house ad item as the ad server names it.
 */
public final class AdType {
    public final String value;

    public AdType(String value) {
        this.value = value;
    }
}

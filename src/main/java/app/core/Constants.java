/*
 * Holds one string, decoded once when the class loads and handed out through getValue.
 */
package app.core;

public final class Constants {
    private static final String value = StringDecoder.decode("");
    public static final Constants INSTANCE = new Constants();

    private Constants() {
    }

    public final String getValue() {
        return value;
    }
}

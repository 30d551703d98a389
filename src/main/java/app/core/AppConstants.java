/*
 * Holds three string keys, each decoded once when the class loads, plus a global debug flag that
 * any code can change.
 */
package app.core;

public class AppConstants {


    public static final String KEY_PRIMARY = StringDecoder.decode("");

    public static final String KEY_SECONDARY = StringDecoder.decode("");

    public static final String KEY_TERTIARY = StringDecoder.decode("");

    /**
     * Plain static field, not volatile, so a write on one thread is not guaranteed to be seen at
     * once on another.
     */
    public static boolean debugMode = false;
}

/*
 * Holds one private static boolean flag, read through isEnabled, and a single shared instance.
 */
package app.core;

public final class GlobalFlag {
    private static boolean enabled;
    public static final GlobalFlag instance = new GlobalFlag();

    private GlobalFlag() {
    }

    public static final boolean isEnabled() {
        return enabled;
    }
}

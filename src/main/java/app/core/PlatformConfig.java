/*
 * Holds a login platform's name, a priority whose default is -1, and a mutable display name, plus
 * string key constants and an empty Companion object. The four-argument constructor follows the
 * Kotlin default-argument convention, in which a bit in mask marks a parameter the caller left
 * out.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;


public final class PlatformConfig {

    private final String platformName;
    private final int priority;
    /**
     * Not set by any constructor, so it stays null until setDisplayName is called.
     */
    private String displayName;

    public PlatformConfig(String platformName, int priority) {
        this.platformName = platformName;
        this.priority = priority;
    }

    // Falls back to the default priority when bit 1 of mask is set.
    public PlatformConfig(String platformName, int priority, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 gives priority -1 whatever was passed, and mask 0 keeps the passed
        // priority. Other bits, such as 1, have no effect.
        this(platformName, (mask & 2) != 0 ? -1 : priority);
    }

    public PlatformConfig() {
        // The no-argument form leaves the platform name null and the priority at -1.
        this(null, -1);
    }

    // region 字段 getter/setter
    public final String getPlatformName() {
        return platformName;
    }

    public final int getPriority() {
        return priority;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String name) {
        this.displayName = name;
    }
    // endregion

    // region 常量
    public static final String KEY_FIRST = StringDecoder.decode("");
    public static final String KEY_SECOND = StringDecoder.decode("");
    public static final String KEY_THIRD = StringDecoder.decode("");
    public static final String KEY_FOURTH = StringDecoder.decode("");
    public static final String KEY_FIFTH = StringDecoder.decode("");
    public static final String KEY_SIXTH = StringDecoder.decode("");
    public static final Companion DEFAULT = new Companion(null);
    // endregion

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}

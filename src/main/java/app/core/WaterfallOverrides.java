/*
 * A process-wide holder of override settings kept in static fields: boolean flags by id, lists of
 * ConfigEntry by id, string values by key, ConfigState objects by id, and the list of every
 * ConfigType. The class has no setters. Its getters read the shared static state, and the single
 * instance only provides access to it. Lookups of a missing id read as false for the flags and as
 * null for entries and values.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class WaterfallOverrides {
    private static boolean active;
    public static final WaterfallOverrides instance = new WaterfallOverrides();
    private static final HashMap<Integer, Boolean> flagsCache = new HashMap<>();
    /**
     * enabledById backs isFlagEnabled and flagsById backs isFlagSet, so the two flags are kept
     * separately for the same id.
     */
    private static final HashMap<Integer, Boolean> enabledById = new HashMap<>();
    private static HashMap<Integer, Boolean> flagsById = new HashMap<>();
    /**
     * getEntries returns the stored list itself, or null for an id with no entry, so callers must
     * check for null.
     */
    private static HashMap<Integer, ArrayList<ConfigEntry>> entriesById = new HashMap<>();
    private static final HashMap<String, String> valuesByKey = new HashMap<>();
    /**
     * getStates returns this map itself, not a copy, so any change a caller makes is seen by every
     * other caller.
     */
    private static HashMap<Integer, ConfigState> states = new HashMap<>();
    private static List<ConfigType> types = new ArrayList<>();

    private static boolean ready;

    private static boolean paused;

    /**
     * One entry in an id's list: a count, three flags, labels and weights. The array getters
     * return the arrays themselves, not copies.
     */
    public final static class ConfigEntry {

        private int count;

        private boolean locked;

        private boolean sealed;

        private String[] labels;

        private double[] weights;

        private boolean visible;

        public final String[] getLabels() {
            return this.labels;
        }

        public final boolean isSealed() {
            return this.sealed;
        }

        public final boolean isLocked() {
            return this.locked;
        }

        public final int getCount() {
            return this.count;
        }

        public final boolean isVisible() {
            return this.visible;
        }

        public final double[] getWeights() {
            return this.weights;
        }
    }

    private WaterfallOverrides() {
    }

    public final boolean isActive() {
        return active;
    }

    public final boolean isPaused() {
        return paused;
    }

    public final List<ConfigType> getTypes() {
        return types;
    }

    public final boolean isReady() {
        return ready;
    }

    public final HashMap<Integer, ConfigState> getStates() {
        return states;
    }

    /**
     * The null check matters: a missing id returns false instead of failing when the Boolean is
     * unboxed.
     */
    public final boolean isFlagEnabled(int id) {
        Boolean bool = enabledById.get(Integer.valueOf(id));
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    public final List<ConfigEntry> getEntries(int id) {
        return entriesById.get(Integer.valueOf(id));
    }

    public final String getValue(String key) {
        // A null key throws before the lookup; a missing key returns null.
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        return valuesByKey.get(key);
    }

    public final boolean isFlagSet(int id) {
        Boolean b = flagsById.get(Integer.valueOf(id));
        if (b != null) {
            return b.booleanValue();
        }
        return false;
    }

    static {
        // Runs once when the class loads and adds every ConfigType constant in declaration order.
        // getTypes returns this same list.
        List list = types;
        List list2 = Arrays.asList(ConfigType.values());
        Intrinsics.checkNotNullExpressionValue(list2, StringDecoder.decode(""));
        list.addAll(list2);
    }
}

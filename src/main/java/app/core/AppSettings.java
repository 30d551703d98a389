/*
 * Static accessors for step-count settings kept in the BaseKvStore named step_settings, each
 * public getter or setter tied to one fixed key. Numbers are stored in text form and parsed back,
 * and a key never written reads as 0 or false.
 */
package app.core;

/**
 * 计步设置：传感器读数、当日各项步数、目标步数、日期与身高体重，保存在键值存储中。
 */
public final class AppSettings {

    private static final String STORE_NAME = "step_settings";
    private static final String KEY_SENSOR_COUNT = "sensor_count";
    private static final String KEY_GOAL_STEPS = "goal_steps";
    private static final String KEY_TOTAL_STEPS = "total_steps";
    private static final String KEY_COUNTER_STEPS = "counter_steps";
    private static final String KEY_DETECTOR_EVENTS = "detector_events";
    private static final String KEY_FALLBACK_STEPS = "fallback_steps";
    private static final String KEY_FIRST_FLAG = "first_flag";
    private static final String KEY_SECOND_FLAG = "second_flag";
    private static final String KEY_DATE = "date";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_HEIGHT = "height";

    private AppSettings() {
    }

    /**
     * Looks the store up by name on every access instead of holding it.
     */
    private static BaseKvStore store() {
        return BaseKvStore.factory.get(STORE_NAME);
    }

    /**
     * An absent key gives 0; stored text that is not a whole number makes parseInt throw
     * NumberFormatException. Example: putInt with 8000 stores "8000", and getInt returns 8000.
     */
    private static int getInt(String key) {
        String value = store().getString(key, null);
        return value == null ? 0 : Integer.parseInt(value);
    }

    private static void putInt(String key, int value) {
        store().putString(key, String.valueOf(value));
    }

    /**
     * Same scheme for floats: 65.5f is stored as "65.5" and read back as 65.5f; an absent key
     * reads as 0f.
     */
    private static float getFloat(String key) {
        String value = store().getString(key, null);
        return value == null ? 0f : Float.parseFloat(value);
    }

    private static void putFloat(String key, float value) {
        store().putString(key, String.valueOf(value));
    }

    /**
     * Numbered getters and setters map to keys: First sensor_count, Second goal_steps, Third
     * total_steps, Fourth counter_steps, Fifth detector_events, Sixth fallback_steps.
     */
    public static int getFirstIntSetting() {
        return getInt(KEY_SENSOR_COUNT);
    }

    public static void setFirstIntSetting(int value) {
        putInt(KEY_SENSOR_COUNT, value);
    }

    public static int getSecondIntSetting() {
        return getInt(KEY_GOAL_STEPS);
    }

    public static void setSecondIntSetting(int value) {
        putInt(KEY_GOAL_STEPS, value);
    }

    public static int getThirdIntSetting() {
        return getInt(KEY_TOTAL_STEPS);
    }

    public static void setThirdIntSetting(int value) {
        putInt(KEY_TOTAL_STEPS, value);
    }

    public static int getFourthIntSetting() {
        return getInt(KEY_COUNTER_STEPS);
    }

    public static void setFourthIntSetting(int value) {
        putInt(KEY_COUNTER_STEPS, value);
    }

    public static int getFifthIntSetting() {
        return getInt(KEY_DETECTOR_EVENTS);
    }

    public static void setFifthIntSetting(int value) {
        putInt(KEY_DETECTOR_EVENTS, value);
    }

    public static int getSixthIntSetting() {
        return getInt(KEY_FALLBACK_STEPS);
    }

    public static void setSixthIntSetting(int value) {
        putInt(KEY_FALLBACK_STEPS, value);
    }

    /**
     * 新的一天：清零当日的各项步数。
     */
    public static void resetIntSettings() {
        // Only the four per-day totals go to 0; sensor_count, goal_steps, the date, weight, height
        // and both flags are kept.
        putInt(KEY_TOTAL_STEPS, 0);
        putInt(KEY_COUNTER_STEPS, 0);
        putInt(KEY_DETECTOR_EVENTS, 0);
        putInt(KEY_FALLBACK_STEPS, 0);
    }

    public static boolean isFirstFlagSet() {
        return store().getBoolean(KEY_FIRST_FLAG, false);
    }

    public static void setFirstFlag(boolean value) {
        store().putBoolean(KEY_FIRST_FLAG, value);
    }

    public static boolean isSecondFlagSet() {
        return store().getBoolean(KEY_SECOND_FLAG, false);
    }

    /**
     * False for a null argument and when no date has been stored yet.
     */
    public static boolean matchesStringSetting(String value) {
        return value != null && value.equals(store().getString(KEY_DATE, null));
    }

    public static void setStringSetting(String value) {
        store().putString(KEY_DATE, value);
    }

    /**
     * The first float setting is weight and the second is height.
     */
    public static float getFirstFloatSetting() {
        return getFloat(KEY_WEIGHT);
    }

    public static void setFirstFloatSetting(float value) {
        putFloat(KEY_WEIGHT, value);
    }

    public static float getSecondFloatSetting() {
        return getFloat(KEY_HEIGHT);
    }

    public static void setSecondFloatSetting(float value) {
        putFloat(KEY_HEIGHT, value);
    }
}

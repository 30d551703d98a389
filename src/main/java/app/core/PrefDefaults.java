package app.core;

/**
 * Default values that SettingsStore2 returns for keys that were never saved.
 */
public final class PrefDefaults {
    public static final PrefDefaults INSTANCE = new PrefDefaults();

    private PrefDefaults() {
    }

    public final String getDefaultString() {
        return "";
    }
}

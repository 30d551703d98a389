package app.core;

/**
 * Keys under which the upgrade guide keeps, in SettingsStore2, when it was last shown and the
 * app version code it was shown for.
 */
public final class PrefKeys {
    public static final PrefKeys companion = new PrefKeys();

    private PrefKeys() {
    }

    public final String getLastUpdateKey() {
        return "upgrade_guide_last_show_time";
    }

    public final String getUserIdKey() {
        return "upgrade_guide_version_code";
    }
}

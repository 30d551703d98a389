package app.core;

/**
 * Keys of the values that the activation flow keeps in SettingsStore2; each key is stored
 * under its base key (see SettingsStore2.putStringForKey / readIntForKey).
 */
public enum PrefKey {
    ACTIVATE_TOKEN(StringDecoder.decode("")),
    ACTIVATE_OLD_TOKEN(StringDecoder.decode("")),
    LAST_ACTIVATE_VERSION(StringDecoder.decode(""));

    private final String baseKey;

    PrefKey(String baseKey) {
        this.baseKey = baseKey;
    }

    public String getBaseKey() {
        return baseKey;
    }
}

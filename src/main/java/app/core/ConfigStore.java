package app.core;

import javax.inject.Provider;

/**
 * The store AppInfo2 caches the app's version code and name in: the stats uploader's Preferences
 * (AppInfo2 reads the app context of the same module, AppContext2).
 */
final class ConfigStore {
    static final Provider<Preferences> provider = new Provider<Preferences>() {
        @Override
        public Preferences get() {
            return Preferences.getInstance();
        }
    };

    private ConfigStore() {
    }
}

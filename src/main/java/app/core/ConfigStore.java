package app.core;

import javax.inject.Provider;

/**
 * The store AppVersionCache caches the app's version code and name in: the stats uploader's Preferences
 * (AppVersionCache reads the app context of the same module, AppContextHolder).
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

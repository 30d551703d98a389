/*
 * A mutable holder: mode is fixed by the constructor, level starts at 1, and the settings, active
 * flag and api key are set afterwards through setters. It has no behaviour beyond reading and
 * writing these values.
 */
package app.core;

public final class Tagged {
    /**
     * Starts at 1, not 0, until setLevel changes it.
     */
    private int level = 1;
    private int mode;
    private BannerSize settings;
    private boolean active;
    private String apiKey;
    private AdPriority reporter;

    public Tagged(int mode) {
        this.mode = mode;
    }

    public final int getMode() {
        return mode;
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final BannerSize getSettings() {
        return settings;
    }

    public final void setSettings(BannerSize config) {
        this.settings = config;
    }

    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final String getApiKey() {
        return apiKey;
    }

    public final void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public final AdPriority getReporter() {
        return reporter;
    }
}

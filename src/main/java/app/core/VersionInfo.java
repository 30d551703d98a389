package app.core;

import java.util.Locale;

/**
 * The device's locale as the push SDK reports it (language and country).
 */
public final class VersionInfo {
    public static final VersionInfo INSTANCE = new VersionInfo();

    private VersionInfo() {
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }
}

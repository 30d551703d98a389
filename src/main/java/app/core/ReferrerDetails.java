package app.core;

import android.os.Bundle;

/**
 * The install referrer the Play Store answers (Google Play Install Referrer library's
 * ReferrerDetails): the referrer string, the referrer click time and the install begin time.
 */
public final class ReferrerDetails {
    private static final String KEY_INSTALL_REFERRER = "install_referrer";
    private static final String KEY_REFERRER_CLICK_TIMESTAMP = "referrer_click_timestamp_seconds";
    private static final String KEY_INSTALL_BEGIN_TIMESTAMP = "install_begin_timestamp_seconds";

    private final Bundle bundle;

    public ReferrerDetails(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getReferrer() {
        return bundle.getString(KEY_INSTALL_REFERRER);
    }

    public long getClickTimestamp() {
        return bundle.getLong(KEY_REFERRER_CLICK_TIMESTAMP);
    }

    public long getInstallTimestamp() {
        return bundle.getLong(KEY_INSTALL_BEGIN_TIMESTAMP);
    }
}

/*
 * Base activity that creates an ImpressionTracker only when launched with a positive int extra
 * that the ad manager reports as enabled. It stamps the tracker with the creation time and closes
 * it with the destroy time. In every other case the tracker stays null, so getAdHolder callers
 * must handle null.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AdActivity3 extends Activity {
    public static final Companion Companion = new Companion(null);
    /**
     * The static block below reassigns this after the initializer runs, so the value assigned
     * there is the one kept.
     */
    private static String extraKey = StringDecoder.decode("");
    private ImpressionTracker adHolder;

    public final ImpressionTracker getAdHolder() {
        return this.adHolder;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing extra reads as 0, which fails the check below, so no tracker is made.
        int extra = getIntent().getIntExtra(extraKey, 0);
        PageHost manager = AdSdk.INSTANCE.getAdManager();
        if (extra > 0 && manager != null && manager.getHolder().isEnabled(extra)) {
            this.adHolder = new ImpressionTracker((Context) this, extra, StringDecoder.decode(""));
            ImpressionTracker tracker = this.adHolder;
            if (tracker != null) {
                tracker.setStartTime(System.currentTimeMillis());
            }
        }
    }

    @Override
    protected void onDestroy() {
        ImpressionTracker tracker = this.adHolder;
        if (tracker != null) {
            tracker.finishTracking(System.currentTimeMillis());
        }
        // Cleared before super.onDestroy so getAdHolder returns null from then on.
        this.adHolder = null;
        super.onDestroy();
    }

    public static final String getExtraKey() {
        return extraKey;
    }

    static {
        extraKey = StringDecoder.decode("");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getKey() {
            return AdActivity3.getExtraKey();
        }
    }
}

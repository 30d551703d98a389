/*
 * Decides whether a config fetch may go out for an id, using a stored failure count and timestamp.
 * There is no fetch without network and an immediate fetch when the count is 0. Otherwise the
 * required wait depends on the count modulo 7.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FetchThrottle {
    /**
     * When enabled is true, enabledValue is returned instead of the network check.
     */
    private static boolean enabled;
    private static boolean enabledValue;
    public static final Companion Companion = new Companion(null);
    private final PreferenceStore store;
    private static int backoffCycle = 7;

    public FetchThrottle(PreferenceStore store) {
        Intrinsics.checkNotNull(store, StringDecoder.decode(""));
        this.store = store;
    }

    public final boolean isEnabled() {
        if (enabled) {
            return enabledValue;
        }
        Context context = AppState.appContext;
        return AdSdkUtils.isNetworkAvailable(context);
    }

    public final boolean shouldFetch(int i) {
        if (!isEnabled()) {
            return false;
        }
        long now = TimeSource.now();
        long readSizeAt = this.store.readSizeAt(i);
        int readIntAt = this.store.readIntAt(i);
        if (readIntAt == 0) {
            return true;
        }
        // Remainders 1, 2, 3 and 5 need 300,000 since the stored time, 4 and 6 need 1,200,000, and
        // 0 needs 3,600,000. For example, a count of 11 gives 4, which needs 1,200,000.
        int slot = readIntAt % backoffCycle;
        if (slot != 1 && slot != 2 && slot != 3 && slot != 5) {
            if (slot == 4 || slot == 6) {
                // Once this wait has passed, control falls through to the 300,000 check below,
                // which then also passes.
                if (now - readSizeAt < 1200000) {
                    if (AppState.loggingEnabled) {
                        Tagged runnableConfig = new Tagged(i);
                        AdLogger.instance.logInfoSource(runnableConfig, StringDecoder.decode(""));
                    }
                    return false;
                }
            } else if (slot == 0) {
                if (now - readSizeAt < 3600000) {
                    if (AppState.loggingEnabled) {
                        Tagged runnableConfig2 = new Tagged(i);
                        AdLogger.instance.logInfoSource(runnableConfig2, StringDecoder.decode(""));
                    }
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }
        if (now - readSizeAt < 300000) {
            if (AppState.loggingEnabled) {
                Tagged runnableConfig3 = new Tagged(i);
                AdLogger.instance.logInfoSource(runnableConfig3, StringDecoder.decode(""));
            }
            return false;
        }
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        backoffCycle = 7;
    }
}

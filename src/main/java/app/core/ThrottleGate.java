/*
 * Decides whether a run may go ahead, using timing values read from AppState.prefStore. It refuses
 * when the config check fails, when the last run was under three hours ago, or when the last
 * request was under five minutes ago. After that, a stored cycle index modulo 7 sets the required
 * gap since the last request at 5, 20 or 60 minutes, and index 0 passes outright.
 */
package app.core;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThrottleGate {
    public static final Companion Companion = new Companion(null);
    /**
     * Three hours, which is 10,800,000 ms.
     */
    private static final long CYCLE_INTERVAL_MS = TimeUnit.HOURS.toMillis(3);
    private static int cycleLength = 7;

    private final boolean isConfigEnabled() {
        return AdSdkUtils.check(AppState.appContext);
    }

    public final boolean canRun() {
        if (!isConfigEnabled()) {
            return false;
        }
        PreferenceStore pref = AppState.prefStore;
        // With no store the last run reads as 0, so the three-hour check passes.
        long adLastRun = pref != null ? pref.readSize() : 0;
        long now = TimeSource.now();
        if (now - adLastRun < CYCLE_INTERVAL_MS) {
            if (AppState.loggingEnabled) {
                AdLogger.instance.logInfo(StringDecoder.decode(""));
            }
            return false;
        }
        long time = TimeSource.now();
        long lastRequestTime = 0;
        PreferenceStore pref2 = AppState.prefStore;
        if (pref2 != null) {
            lastRequestTime = pref2.readCount();
        } else {
            lastRequestTime = 0;
        }
        PreferenceStore pref3 = AppState.prefStore;
        int cycleIndex = 0;
        if (pref3 != null) {
            cycleIndex = pref3.readKind();
        } else {
            cycleIndex = 0;
        }
        // A stored value of 0 means no request was recorded, and the check is skipped.
        if (lastRequestTime > 0 && TimeSource.now() - lastRequestTime < 300_000) {
            if (AppState.loggingEnabled) {
                AdLogger.instance.logInfo(StringDecoder.decode(""));
            }
            return false;
        }
        if (cycleIndex == 0) {
            return true;
        }
        // The required gap since the last request depends on the position within the cycle
        int phase = cycleIndex % cycleLength;
        // Phases 1, 2, 3 and 5 need 300,000 ms, which is 5 minutes.
        if (phase == 1 || phase == 2 || phase == 3 || phase == 5) {
            if (time - lastRequestTime < 300_000) {
                if (AppState.loggingEnabled) {
                    AdLogger.instance.logInfo(StringDecoder.decode(""));
                }
                return false;
            }
            return true;
        }
        // Phases 4 and 6 need 20 minutes, so index 11 gives phase 4.
        if (phase == 4 || phase == 6) {
            if (time - lastRequestTime < 1_200_000) {
                if (AppState.loggingEnabled) {
                    AdLogger.instance.logInfo(StringDecoder.decode(""));
                }
                return false;
            }
            return true;
        }
        // Every seventh index, such as 7 or 14, needs a full hour.
        if (phase == 0) {
            if (time - lastRequestTime < 3_600_000) {
                if (AppState.loggingEnabled) {
                    AdLogger.instance.logInfo(StringDecoder.decode(""));
                }
                return false;
            }
            return true;
        }
        // Only a negative index reaches this point, since Java's remainder keeps the sign: -3 % 7
        // is -3.
        return false;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

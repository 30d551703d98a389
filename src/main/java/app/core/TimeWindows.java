package app.core;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * A slot's automatic (AT) reload policy, from its stored config (auto_cache on, rb_time the
 * comma-separated waits in seconds between reloads, rb_limit the most reloads until the config
 * changes) or from the config registry's state (on while some network takes part in reloads).
 */
public final class TimeWindows {

    private static final long DEFAULT_DELAY_MILLIS = 3600000L;

    private final boolean enabled;
    private final long[] delays;
    private final int limit;

    public TimeWindows(AdSlotConfig config) {
        this.enabled = config.getAutoCache();
        this.delays = parseDelays(config.getRbTime());
        int max = 0;
        try {
            max = TextUtils.isEmpty(config.getRbLimit()) ? 0 : Integer.parseInt(config.getRbLimit().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.limit = max;
    }

    public TimeWindows(ConfigState state) {
        this.enabled = state.getWaiters() != null && !state.getWaiters().isEmpty();
        this.delays = new long[]{DEFAULT_DELAY_MILLIS};
        this.limit = 0;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * At most this many reloads; 0 for no limit.
     */
    public final int getLimit() {
        return limit;
    }

    /**
     * The wait before the reload that follows the given number of reloads.
     */
    public final long getDelay(int done) {
        return delays[Math.min(done, delays.length - 1)];
    }

    private static long[] parseDelays(String text) {
        ArrayList<Long> values = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            for (String part : text.split(",")) {
                try {
                    long seconds = Long.parseLong(part.trim());
                    if (seconds > 0) {
                        values.add(seconds * 1000L);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        if (values.isEmpty()) {
            return new long[]{DEFAULT_DELAY_MILLIS};
        }
        long[] result = new long[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}

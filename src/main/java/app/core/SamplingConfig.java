package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The process-wide sampling config: the rate of each endpoint (1 where none was set; the server's
 * answer to an upload sets new ones) and the time each endpoint was last uploaded.
 */
public final class SamplingConfig implements Sampler {
    private static final ConcurrentHashMap<String, Float> rates = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Long> sentTimes = new ConcurrentHashMap<>();

    @Override
    public float rateFor(String endpoint) {
        Float rate = rates.get(endpoint);
        return rate != null ? rate : 1.0f;
    }

    @Override
    public void setRate(String endpoint, float rate) {
        if (endpoint != null) {
            rates.put(endpoint, rate);
        }
    }

    @Override
    public long lastSent(String endpoint) {
        Long time = sentTimes.get(endpoint);
        return time != null ? time : 0L;
    }

    @Override
    public void markSent(String endpoint, long time) {
        sentTimes.put(endpoint, time);
    }
}

package app.core;

/**
 * The sampling rate of each endpoint's events and the time of its last upload.
 */
public interface Sampler {
    float rateFor(String endpoint);

    void setRate(String endpoint, float rate);

    long lastSent(String endpoint);

    void markSent(String endpoint, long time);
}

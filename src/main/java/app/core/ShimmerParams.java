/*
 * Read-only shimmer parameters: intensity, duration and repeat count.
 */
package app.core;

/**
 * 微光效果参数。
 */
public interface ShimmerParams {

    float getIntensity();

    long getDuration();

    int getRepeatCount();

}

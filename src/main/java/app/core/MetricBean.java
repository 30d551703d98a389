/*
 * Mutable holder for a scale with max and min bounds, whose toString lists all three values.
 */
package app.core;

public class MetricBean {
    public float scale;
    public int max;
    public int min;

    @Override
    public String toString() {
        return StringDecoder.decode("") + scale
                + StringDecoder.decode("") + max
                + StringDecoder.decode("") + min
                + "}";
    }
}

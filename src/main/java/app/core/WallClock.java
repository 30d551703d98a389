/*
 * Default reporter clock, returning system time in milliseconds since the epoch.
 */
package app.core;

public class WallClock extends Clock {
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}

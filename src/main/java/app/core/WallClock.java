package app.core;

public class WallClock implements Clock {
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}

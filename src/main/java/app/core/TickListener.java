package app.core;

/**
 * Tick 监听器
 */
public interface TickListener {
    void onTick(long tickTime);
}

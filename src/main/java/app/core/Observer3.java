package app.core;

/**
 * Told the error a task ended with (TaskGroup).
 */
public interface Observer3 {
    void setError(Throwable e);
}

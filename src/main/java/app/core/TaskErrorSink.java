package app.core;

/**
 * Told the error a task ended with (TaskGroup).
 */
public interface TaskErrorSink {
    void setError(Throwable e);
}

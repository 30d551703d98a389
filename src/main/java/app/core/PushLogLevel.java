package app.core;

/**
 * Level of a push SDK log line.
 */
public enum PushLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}

package app.core;

/**
 * Level of a push SDK log line.
 */
public enum LogLevel2 {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}

package app.core;

/**
 * Five levels, from LevelDebug to LevelError in that order, with LevelNone last.
 */
public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}

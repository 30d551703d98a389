package app.core;

/**
 * Kind of a push status report: ED for what became of a delivered push (shown, blocked), ACT for
 * what the user did with it (click, clean, close).
 */
public enum EventKind {
    ED,
    ACT
}

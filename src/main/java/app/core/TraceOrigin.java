package app.core;

/**
 * How the app was opened for the current trace session: normally, or by a click on a cos, a
 * carousel notification or a push. Records carry it as name().
 */
public enum TraceOrigin {
   NORMAL,
   COS,
   NOTIFICATION,
   PUSH
}

package app.core;

import android.app.Application;

/**
 * The page and click tracer. init enables it with the sender of its records and starts the
 * activity tracker, whose reporter shows activities and fragments as pages on the PageTracker.
 * The tracer holds the trace config (session id and interval), the first page of the session and
 * the origin: how the app was opened (normally, or by a cos, notification or push click).
 */
public final class Tracer {
   private static final Tracer instance = new Tracer();
   private static final TraceConfig traceConfig = new TraceConfig();
   private static volatile boolean enabled;
   private static TraceEventSender logger;

   private ActivityTracker activityTracker;
   private TraceOrigin origin = TraceOrigin.NORMAL;
   private String startPage;

   private Tracer() {
   }

   /**
    * Enables tracing; records go to sender. debug is accepted for the caller's build type; the
    * tracer records the same either way.
    */
   public static synchronized void init(Application application, boolean debug, TraceEventSender sender) {
      logger = sender;
      if (instance.activityTracker == null) {
         ActivityLifecycleRelay.init(application);
         instance.activityTracker = new ActivityTracker(ActivityLifecycleRelay.getInstance());
      }
      enabled = true;
   }

   public static Tracer getInstance() {
      return instance;
   }

   public static boolean isEnabled() {
      return enabled;
   }

   public static TraceConfig getTraceConfig() {
      return traceConfig;
   }

   public static TraceEventSender getLogger() {
      return logger;
   }

   /**
    * Null until init.
    */
   public ActivityTracker getActivityTracker() {
      return activityTracker;
   }

   /**
    * How long the app may stay in the background before its trace session ends, in milliseconds.
    */
   public void setInterval(long interval) {
      traceConfig.setInterval(interval);
   }

   public TraceOrigin getOrigin() {
      return origin;
   }

   /**
    * The first page shown in the current session, or null before it.
    */
   public String getStartPage() {
      return startPage;
   }

   public void setStartPage(String startPage) {
      this.startPage = startPage;
   }

   public void markCosClick(boolean clicked) {
      markOrigin(TraceOrigin.COS, clicked);
   }

   public void markNotificationClick(boolean clicked) {
      markOrigin(TraceOrigin.NOTIFICATION, clicked);
   }

   public void markPushClick(boolean clicked) {
      markOrigin(TraceOrigin.PUSH, clicked);
   }

   /**
    * Called when a session ends: the next one starts on a new first page and, unless a click
    * opens the app, with the normal origin.
    */
   public void resetSession() {
      startPage = null;
      origin = TraceOrigin.NORMAL;
   }

   // The latest click sets the origin; clearing a mark only clears the origin it set.
   private void markOrigin(TraceOrigin clickOrigin, boolean clicked) {
      if (clicked) {
         origin = clickOrigin;
      } else if (origin == clickOrigin) {
         origin = TraceOrigin.NORMAL;
      }
   }
}

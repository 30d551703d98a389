package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * Debug log of the trace steps (page shows and hides, clicks) that PageTracker passes on.
 */
public final class EventLog {
   @NotNull
   public static final Holder holder = new Holder(null);
   private static final EventLog instance = new EventLog();

   private EventLog() {
   }

   public final void log(@NotNull String text) {
      Logger.debug("Tracer", text);
   }

   public static final class Holder {
      private Holder() {
      }

      public Holder(DefaultConstructorMarker marker) {
         this();
      }

      @NotNull
      public final EventLog getInstance() {
         return EventLog.instance;
      }
   }
}

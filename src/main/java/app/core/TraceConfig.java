package app.core;

import java.util.UUID;

/**
 * The tracer's session settings: the id of the current trace session ("-1" until the first one
 * starts) and how long the app may stay in the background before its session ends.
 */
public final class TraceConfig {
   private String sessionId = "-1";
   private long interval;

   public String getSessionId() {
      return sessionId;
   }

   public void renewSessionId() {
      sessionId = UUID.randomUUID().toString();
   }

   public long getInterval() {
      return interval;
   }

   public void setInterval(long interval) {
      this.interval = interval;
   }
}

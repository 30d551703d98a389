package app.core;

public final class Clock {
   public final long currentMillis() {
      return System.currentTimeMillis();
   }
}

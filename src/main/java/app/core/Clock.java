/*
 * Wraps System.currentTimeMillis, and subclasses can override the non-final now().
 */
package app.core;

public class Clock {
   public final long currentMillis() {
      return System.currentTimeMillis();
   }

   public long now() {
      return currentMillis();
   }
}

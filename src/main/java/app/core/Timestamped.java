/*
 * Wraps a value with the uptime in milliseconds at construction; only timestamp can be reassigned.
 */
package app.core;

import android.os.SystemClock;

public class Timestamped<T> {

   public final T value;
   public long timestamp;

   public Timestamped(T value) {
      this.value = value;
      timestamp = SystemClock.uptimeMillis();
   }
}

/*
 * Holds one TrackerSession built from the preferences' TTL. init starts it, and track forwards
 * events only once it exists. Both methods catch every Throwable, so tracking failures never reach
 * callers.
 */
package app.core;

import android.content.Context;

public class AdEventTracker {
   private static volatile TrackerSession instance;

   public static void init(Context context) {
      try {
         CmsAdPreferences reason = new CmsAdPreferences(context);
         instance = new TrackerSession(context, reason.getTtlSeconds());
         instance.start();
      } catch (Throwable e) {
      }

   }

   public static void track(String eventName, String placement) {
      try {
         if (instance != null) {
            instance.track(eventName, placement);
         }
      } catch (Throwable e) {
      }

   }
}

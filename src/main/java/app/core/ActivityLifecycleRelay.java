/*
 * Singleton that is registered as the application's activity lifecycle callback and passes create,
 * start, resume, pause and stop events on to every added ActivityListener, in the order the
 * listeners were added. init must run with the Application before getInstance returns anything but
 * null, and later init calls are ignored. It also keeps a key for the most recently resumed
 * activity and clears it when that same activity is destroyed. Save-instance-state and destroy
 * events reach no listener.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public class ActivityLifecycleRelay implements Application.ActivityLifecycleCallbacks {

   /**
    * Stays null until init runs, so any getInstance call before then returns null.
    */
   private static ActivityLifecycleRelay instance = null;

   private final LinkedList<ActivityListener> listeners;

   private String currentActivityKey;

   public static ActivityLifecycleRelay getInstance() {
      return instance;
   }

   private ActivityLifecycleRelay(Application application) {
      if (application != null) {
         application.unregisterActivityLifecycleCallbacks(this);
         application.registerActivityLifecycleCallbacks(this);
      }
      // Listeners are kept in registration order and never removed; duplicates are allowed and are
      // then notified twice.
      listeners = new LinkedList<ActivityListener>();
   }

   public static void init(Application application) {
      if (instance == null) {
         instance = new ActivityLifecycleRelay(application);
      }
   }

   public void addListener(ActivityListener listener) {
      if (listeners != null) {
         listeners.add(listener);
      }
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      // Adding a listener from inside one of these callbacks changes the LinkedList while it is
      // being iterated, which throws ConcurrentModificationException.
      for (ActivityListener listener : listeners) {
         listener.onCreated(activity);
      }
   }

   @Override
   public void onActivityStarted(Activity activity) {
      for (ActivityListener listener : listeners) {
         listener.onStarted(activity);
      }
   }

   @Override
   public void onActivityResumed(Activity activity) {
      // The key joins the class name and the hash code, e.g. "app.MainActivity" and 12345 give
      // "app.MainActivity12345", so two instances of one activity class usually get different
      // keys.
      String key = activityKey(activity);
      if (!key.equals(currentActivityKey)) {
         currentActivityKey = key;
      }
      for (ActivityListener listener : listeners) {
         listener.onResumed(activity);
      }

   }

   @Override
   public void onActivityPaused(Activity activity) {
      for (ActivityListener listener : listeners) {
         listener.onPaused(activity);
      }
   }

   @Override
   public void onActivityStopped(Activity activity) {
      for (ActivityListener listener : listeners) {
         listener.onStopped(activity);
      }
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      // The key is cleared only when the destroyed activity is the one last resumed; destroying
      // any other activity leaves it as it is.
      if (activityKey(activity).equals(currentActivityKey)) {
         currentActivityKey = null;
      }
   }

   private String activityKey(Activity activity) {
      return activity.getClass().getName() + activity.hashCode();
   }

   public interface ActivityListener {
      void onCreated(Activity activity);

      void onStarted(Activity activity);

      void onResumed(Activity activity);

      void onPaused(Activity activity);

      void onStopped(Activity activity);
   }
}

/*
 * Static setters that write an activity dispatcher and a database straight into FPApplication's
 * fields. DaggerAppComponent calls both while it injects the application.
 */
package app.core;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

import workout.fit.health.abs.fat.muscle.FPApplication;
import workout.fit.health.abs.fat.muscle.db.FPDatabase;

public final class ApplicationInjections {
  public static void setActivityInjector(FPApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void setDatabase(FPApplication instance, FPDatabase database) {
    instance.database = database;
  }
}

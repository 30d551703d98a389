package app.core;

import android.app.Activity;

import workout.fit.health.abs.fat.muscle.FPApplication;
import workout.fit.health.abs.fat.muscle.db.FPDatabase;

/**
 * Writes straight into FPApplication fields. Called from DaggerAppComponent.injectApplication.
 */
public final class ApplicationInjections {
  public static void setActivityInjector(FPApplication instance, ValueProvider<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void setDatabase(FPApplication instance, FPDatabase database) {
    instance.database = database;
  }
}

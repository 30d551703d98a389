package app.core;

import app.components.ExerciseActivity;

/**
 * Injector type for ExerciseActivity. FactoryBase is the builder registered under
 * ExerciseActivity.class.
 */
public abstract class FragmentInjectorHolder {
  public static interface FragmentInjectorFactory extends FragmentCallback<ExerciseActivity> {
    public static abstract class FactoryBase extends FragmentCallback.ListenerBase<ExerciseActivity> {}
  }
}

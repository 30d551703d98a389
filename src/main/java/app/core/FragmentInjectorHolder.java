/*
 * Declares the injector contract for ExerciseActivity and the abstract builder base that
 * ProfileSubcomponentBuilder extends.
 */
package app.core;

import app.components.ExerciseActivity;

import dagger.android.AndroidInjector;

public abstract class FragmentInjectorHolder {
  public static interface FragmentInjectorFactory extends AndroidInjector<ExerciseActivity> {
    public static abstract class FactoryBase extends AndroidInjector.Builder<ExerciseActivity> {}
  }
}

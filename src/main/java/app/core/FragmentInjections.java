/*
 * Writes a fragment dispatcher into an ExerciseActivity's fragmentInjector field when that
 * activity's subcomponent injects it.
 */
package app.core;

import android.support.v4.app.Fragment;

import app.components.ExerciseActivity;

import dagger.android.DispatchingAndroidInjector;

public final class FragmentInjections {
  public static void setFragmentInjector(ExerciseActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}

/*
 * Writes a fragment dispatcher into a StepsActivity's fragmentInjector field when that activity's
 * subcomponent injects it.
 */
package app.core;

import android.support.v4.app.Fragment;

import app.components.StepsActivity;

import dagger.android.DispatchingAndroidInjector;

public final class ReportFragmentInjections {
  public static void setFragmentInjector(StepsActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}

package app.core;

import android.support.v4.app.Fragment;

import app.components.StepsActivity;

/**
 * Sets StepsActivity.fragmentInjector. Called from FragmentSubcomponentImpl when a StepsActivity
 * is injected.
 */
public final class ReportFragmentInjections {
  public static void setFragmentInjector(StepsActivity instance, ValueProvider<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}

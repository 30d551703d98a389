/*
 * Static helper that assigns the given DispatchingAndroidInjector for Fragments to the
 * fragmentInjector field of a MainActivity.
 */
package app.core;

import android.support.v4.app.Fragment;

import app.components.MainActivity;

import dagger.android.DispatchingAndroidInjector;

public final class TabFragmentBinder {
  public static void bindFragment(MainActivity activity, DispatchingAndroidInjector<Fragment> fragmentProvider) {
    activity.fragmentInjector = fragmentProvider;
  }
}

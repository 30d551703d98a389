/*
 * Static helper that assigns the given DispatchingAndroidInjector for Fragments to the
 * fragmentInjector field of a CourseDetailActivity.
 */
package app.core;

import android.support.v4.app.Fragment;

import app.components.CourseDetailActivity;

import dagger.android.DispatchingAndroidInjector;

public final class ScreenFragmentBinder {
  public static void bindFragment(CourseDetailActivity activity, DispatchingAndroidInjector<Fragment> fragmentProvider) {
    activity.fragmentInjector = fragmentProvider;
  }
}

package app.core;

import android.support.v4.app.Fragment;

import app.components.CourseDetailActivity;

public final class ScreenFragmentBinder {
  public static void bindFragment(CourseDetailActivity activity, ValueProvider<Fragment> fragmentProvider) {
    activity.fragmentInjector = fragmentProvider;
  }
}

package app.core;

import android.support.v4.app.Fragment;

import app.components.MainActivity;

public final class TabFragmentBinder {
  public static void bindFragment(MainActivity activity, ValueProvider<Fragment> fragmentProvider) {
    activity.fragmentInjector = fragmentProvider;
  }
}

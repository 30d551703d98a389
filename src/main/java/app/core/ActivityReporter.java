package app.core;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Receives what ActivityTracker and FragmentAspect see: activities resuming and pausing, the app
 * coming to the foreground (reportPause, when the tracking service registers an activity) and
 * going to the background (reportResume, 200 ms after it unregisters one), and fragments becoming
 * visible or hidden.
 */
public interface ActivityReporter {
   void onResumed(Activity activity);

   void onPaused(Activity activity);

   void reportPause(Activity activity);

   void reportResume(Activity activity);

   void onFragmentVisible(Fragment fragment);

   void onFragmentHidden(Fragment fragment);

   void onFragmentShow(Fragment fragment);

   void onFragmentHide(Fragment fragment);
}

package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;

/**
 * Shows each resumed activity and each fragment that becomes visible as a page on the
 * PageTracker, and hides it again when it pauses or is hidden. A trace session starts when the
 * app comes to the foreground and ends once it has stayed in the background for the trace
 * config's interval.
 */
public final class DefaultActivityReporter implements ActivityReporter {
   private final Handler handler = new Handler(Looper.getMainLooper());
   private boolean sessionStarted;
   private final Runnable endSession = new Runnable() {
      @Override
      public void run() {
         sessionStarted = false;
         PageTracker.holder.getInstance().stop();
         Tracer.getInstance().resetSession();
      }
   };

   @Override
   public void onResumed(Activity activity) {
      showPage(activity.getClass().getSimpleName(), TrackCategory.PageKind.ACTIVITY);
   }

   @Override
   public void onPaused(Activity activity) {
      hidePage(activity.getClass().getSimpleName());
   }

   @Override
   public void reportPause(Activity activity) {
      // Back within the interval, the session goes on; otherwise a new one starts.
      handler.removeCallbacks(endSession);
      if (!sessionStarted) {
         sessionStarted = true;
         Tracer.getTraceConfig().renewSessionId();
         PageTracker.holder.getInstance().start();
      }
   }

   @Override
   public void reportResume(Activity activity) {
      handler.postDelayed(endSession, Tracer.getTraceConfig().getInterval());
   }

   @Override
   public void onFragmentVisible(Fragment fragment) {
      // The fragment's views are registered so click paths name the fragment.
      ViewTracer.track(fragment);
      showPage(fragment.getClass().getSimpleName(), TrackCategory.PageKind.FULL_SCREEN_FRAGMENT);
   }

   @Override
   public void onFragmentHidden(Fragment fragment) {
      hidePage(fragment.getClass().getSimpleName());
      ViewTracer.untrack(fragment);
   }

   @Override
   public void onFragmentShow(Fragment fragment) {
      onFragmentVisible(fragment);
   }

   @Override
   public void onFragmentHide(Fragment fragment) {
      onFragmentHidden(fragment);
   }

   private void showPage(String name, TrackCategory.PageKind pageKind) {
      Tracer tracer = Tracer.getInstance();
      if (tracer.getStartPage() == null) {
         tracer.setStartPage(name);
      }
      PageTracker pageTracker = PageTracker.holder.getInstance();
      pageTracker.createPage(name, System.currentTimeMillis(), SystemClock.elapsedRealtime(), null, pageKind);
      pageTracker.onPageShow(name, null, null, null);
   }

   private void hidePage(String name) {
      PageTracker.holder.getInstance().onPageHide(name, null, null, null);
   }
}

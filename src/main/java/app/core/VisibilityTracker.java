package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import com.mopub.common.VisibleForTesting;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.util.Views;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Checks tracked views at most once per 100 ms after a pre-draw. It reports which views passed the
 * visible threshold and which fell below the hidden one.
 */
public class VisibilityTracker {

   private long trackCounter = 0;

   @VisibleForTesting
   final ViewTreeObserver.OnPreDrawListener preDrawListener;
   @VisibleForTesting
   WeakReference<ViewTreeObserver> observerRef;

   private VisibilityListener visibilityListener;
   private boolean scheduled;
   /**
    * Keyed by the root view. The public constructor uses a WeakHashMap, so collected views drop
    * out on their own.
    */
   private final Map<View, TrackedViewState> trackedViews;
   private final Handler handler;
   private final VisibilityDispatcher visibilityDispatcher;
   private final VisibilityChecker visibilityChecker;
   /**
    * Reused buffer, so stale entries are removed only after iteration over the map has finished.
    */
   private final ArrayList<View> staleViews;

   static class TrackedViewState {

      View trackedView;
      int visiblePercentage;
      int minVisiblePercentage;
      Integer minVisibleArea;
      long lastTick;
   }

   @VisibleForTesting
   VisibilityTracker(final Context context,
                     final Map<View, TrackedViewState> trackedViews,
                     final VisibilityChecker visibilityChecker,
                     final Handler handler) {
      this.trackedViews = trackedViews;
      this.visibilityChecker = visibilityChecker;
      this.handler = handler;
      this.visibilityDispatcher = new VisibilityDispatcher();
      this.staleViews = new ArrayList<>(50);
      // Returning true lets the draw go ahead; the listener only schedules a check.
      this.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
         @Override
         public boolean onPreDraw() {
            scheduleVisibilityCheck();
            return true;
         }
      };
      this.observerRef = new WeakReference<>(null);
      ensureObserverAttached(context, null);
   }

   public VisibilityTracker(final Context context) {
      this(context, new WeakHashMap<View, TrackedViewState>(10),
              new VisibilityChecker(), new Handler());
   }

   /**
    * Keeps the current observer while it is alive, otherwise attaches to the topmost view's
    * observer. Without one, a check is still scheduled when a new root is added, but draws no
    * longer trigger checks.
    */
   private void ensureObserverAttached(final Context context, final View view) {
      // If we have already attached one, make sure it's still alive
      ViewTreeObserver aliveObserver = observerRef.get();
      if (aliveObserver != null && aliveObserver.isAlive()) {
         return;
      }

      View parent = Views.getTopmostView(context, view);
      if (parent == null) {
         MoPubLog.d(
                 "Unable to set Visibility Tracker due to no available root view.");
         return;
      }

      final ViewTreeObserver viewTreeObserver = parent.getViewTreeObserver();
      if (!viewTreeObserver.isAlive()) {
         MoPubLog.w("Visibility Tracker was unable to track views because the root view tree observer was not alive");
         return;
      }

      observerRef = new WeakReference<>(viewTreeObserver);
      // observerRef is weak, so the tracker does not keep the view tree alive.
      viewTreeObserver.addOnPreDrawListener(preDrawListener);
   }

   public void setVisibilityListener(VisibilityListener listener) {
      visibilityListener = listener;
   }

   /**
    * Add a view to be tracked for visibility. The view will begin to be
    * considered visible when its visible area is >= minPercentageViewed.
    *
    * @param view                 The view to be monitored.
    * @param minPercentageViewed  The minimum percentage of the view that must be
    *                             visible before it's considered visible.
    * @param minVisibleDimensions The minimum area that must be visible before a
    *                             view is considered visible.
    */
   public void trackView(final View view,
                         final int minPercentageViewed,
                         final Integer minVisibleDimensions) {
      // The same percentage is used for showing and hiding, so there is no band between the two.
      trackViewAgainst(view, view, minPercentageViewed,
              minVisibleDimensions);
   }

   /**
    * Add a view and its parent to be tracked for visibility. The view will
    * begin to be considered visible when the intersecting area of the parent
    * and view are >= minPercentageViewed.
    *
    * @param view                 The view to be monitored.
    * @param parent               The parent of view that the visibility will be monitored
    *                             against. If view and parent are the same, then this is logically
    *                             equivalent to trackView(View, int, Integer)
    * @param minPercentageViewed  The minimum percentage of the parent that is
    *                             clipped by the view and must be visible before the view is
    *                             considered visible.
    * @param minVisibleDimensions The minimum view size that must be satisfied
    *                             before a view is considered visible.
    */
   void trackViewAgainst(
           final View view,
           final View parent,
           final int minPercentageViewed,
           final Integer minVisibleDimensions) {
      trackViewWithThresholds(view, parent,
              minPercentageViewed,
              minPercentageViewed, minVisibleDimensions);
   }

   /**
    * Add a view to be tracked for visibility with extra settings.
    *
    * @param trackedView          The view to be monitored.
    * @param rootView             The view whose visible area is measured; used as tracking key.
    * @param visibilityThreshold  The minimum percentage visible until a view is
    *                             considered visible.
    * @param hiddenThreshold      The maximum percentage that must be visible
    *                             before a view is considered not visible. The percentage range
    *                             between the hidden and visible thresholds create a percentage
    *                             range where the tracker does not change the view's visibility.
    * @param minVisibleDimensions The minimum absolute area that must be visible
    *                             before a view is considered visible.
    */
   void trackViewWithThresholds(
           final View trackedView,
           final View rootView,
           final int visibilityThreshold,
           final int hiddenThreshold,
           final Integer minVisibleDimensions) {
      // The hidden bound never exceeds the visible one, so swapped arguments still give a valid
      // band.
      int minVisiblePercentage = Math.min(hiddenThreshold, visibilityThreshold);
      ensureObserverAttached(rootView.getContext(), rootView);

      TrackedViewState trackedViewState = trackedViews
              .get(rootView);
      // Only a new root schedules a check. Re-tracking an existing root just refreshes its
      // settings and tick.
      if (trackedViewState == null) {
         trackedViewState = new TrackedViewState();
         trackedViews.put(rootView, trackedViewState);
         scheduleVisibilityCheck();
      }

      trackedViewState.trackedView = trackedView;
      trackedViewState.visiblePercentage = visibilityThreshold;
      trackedViewState.minVisiblePercentage = minVisiblePercentage;
      // Records the call count at this call; the stale sweep below uses it.
      trackedViewState.lastTick = trackCounter;
      trackedViewState.minVisibleArea = minVisibleDimensions;

      trackCounter++;
      // Every 50th call removes roots not re-tracked in the last 50 calls. At trackCounter 100,
      // entries with lastTick below 50 go.
      if (trackCounter % 50 == 0) {
         removeStaleViews(trackCounter - 50);
      }

   }

   private void removeStaleViews(long tickThreshold) {
      for (Map.Entry<View, TrackedViewState> entry : trackedViews
              .entrySet()) {
         if (entry.getValue().lastTick < tickThreshold) {
            staleViews.add(entry.getKey());
         }
      }

      for (View view : staleViews) {
         untrackView(view);
      }

      staleViews.clear();
   }

   /**
    * Remove a view from being tracked for visibility.
    *
    * @param view The view to stop being monitored.
    */
   public void untrackView(final View view) {
      trackedViews.remove(view);
   }

   public void clear() {
      trackedViews.clear();
      // Runnables posted through the handler carry what 0, so this also drops a pending dispatch.
      // Resetting scheduled lets the next pre-draw post again.
      handler.removeMessages(0);
      scheduled = false;
   }

   public void destroy() {
      clear();

      // Only a live observer is detached, since removing a listener from a dead one throws.
      final ViewTreeObserver aliveObserver = observerRef.get();
      if (aliveObserver != null && aliveObserver.isAlive()) {
         aliveObserver.removeOnPreDrawListener(preDrawListener);
      }

      observerRef.clear();
      visibilityListener = null;
   }

   void scheduleVisibilityCheck() {
      // Merges repeated pre-draws into one pending check.
      if (scheduled) {
         return;
      }

      scheduled = true;
      handler.postDelayed(visibilityDispatcher, 100);
   }

   public interface VisibilityListener {

      void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
   }

   class VisibilityDispatcher implements Runnable {

      private final ArrayList<View> hiddenViews;
      private final ArrayList<View> visibleViews;

      VisibilityDispatcher() {
         this.hiddenViews = new ArrayList<>();
         this.visibleViews = new ArrayList<>();
      }

      @Override
      public void run() {
         // Cleared first so a pre-draw during this pass can schedule the next check.
         scheduled = false;

         for (Map.Entry<View, TrackedViewState> entry : trackedViews
                 .entrySet()) {
            final View view = entry.getKey();
            final int minPercent = entry.getValue().visiblePercentage;

            final int minVisiblePercentage = entry.getValue().minVisiblePercentage;
            final Integer minVisibleArea = entry.getValue().minVisibleArea;
            View trackedView = entry.getValue().trackedView;
            // Views between the two thresholds go into neither list, so their last reported state
            // stands.
            if (visibilityChecker.isViewVisibleEnough(trackedView, view, minPercent, minVisibleArea)) {
               visibleViews.add(view);
            } else if (!visibilityChecker.isViewVisibleEnough(trackedView, view,
                    minVisiblePercentage, null)) {
               hiddenViews.add(view);
            }
         }

         // Both lists are reused and cleared after the callback, so listeners must copy anything
         // they keep.
         if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibleViews, hiddenViews);
         }

         visibleViews.clear();
         hiddenViews.clear();
      }
   }

   public static class VisibilityChecker {

      private final Rect visibleRect;

      public VisibilityChecker() {
         this.visibleRect = new Rect();
      }

      /**
       * Compare only with SystemClock.uptimeMillis values, such as Timestamped.timestamp.
       */
      public boolean isMinimumDurationMet(final long lastCheckedTimestamp,
                                          final int minTimeViewed) {

         long now = SystemClock.uptimeMillis();
         return (now - lastCheckedTimestamp) >= minTimeViewed;
      }

      boolean isViewVisibleEnough(
              final View trackedView,
              final View view,
              final int minPercentageViewed,
              final Integer minVisibleDimension) {
         // trackedView is dereferenced here, so it must be non-null. A detached tracked view never
         // counts as visible.
         if (view == null || view.getVisibility() != View.VISIBLE
                 || trackedView.getParent() == null) {
            return false;
         }

         if (!view.getGlobalVisibleRect(visibleRect)) {
            return false;
         }

         // Long products keep large pixel areas from overflowing int. Example: a 200x100 view with
         // 200x40 visible is 40%, since 8000*100 < 20000*50, so a 50% threshold fails.
         long visibleViewArea =
                 (long) visibleRect.height() * visibleRect.width();
         long totalViewArea = (long) view.getHeight() * view.getWidth();

         if (totalViewArea <= 0) {
            return false;
         }

         // Absolute area check
         if (minVisibleDimension != null && minVisibleDimension > 0) {
            // A positive area threshold replaces the percentage test entirely.
            return visibleViewArea >= minVisibleDimension;
         }

         // Percentage check
         return visibleViewArea * 100 >= totalViewArea * minPercentageViewed;
      }

   }
}

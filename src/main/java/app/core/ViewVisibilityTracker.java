/*
 * Tracks registered views and reports, driven by pre-draw callbacks on the root view tree, which
 * of them crossed a visibility threshold. Each pre-draw schedules at most one check 100 ms later.
 * The check puts views meeting percentVisible or a pixel minimum in a visible list and views below
 * minVisiblePercent in a hidden list, leaves views in between out of both, and hands both lists to
 * the ImpressionListener. track registers or refreshes a view and stamps it with a running
 * counter; every 50 calls, views not refreshed within the last 50 are evicted. By default views
 * sit in a WeakHashMap, so collected views disappear without untrack.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import com.mopub.common.util.Views;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewVisibilityTracker {
   private ViewVisibilityTracker.ImpressionListener listener;
   private boolean scheduled;
   private long frameCounter = 0L;

   /**
    * Keyed by the tracked view; the value holds the root view and the thresholds the next check
    * uses.
    */
   private final Map<View, ViewVisibilityTracker.ViewState> trackedViews;
   private final VisibilityChecker visibilityChecker;
   private final Handler handler;
   private final ViewVisibilityTracker.CheckRunnable checkRunnable;
   /**
    * Scratch list for evictStale, so the map is not changed while its entries are being iterated.
    */
   private final ArrayList<View> staleViews;
   final ViewTreeObserver.OnPreDrawListener preDrawListener;
   /**
    * Held weakly; attachObserver attaches again once this is cleared or the observer is no longer
    * alive.
    */
   WeakReference<ViewTreeObserver> observerRef;

   public ViewVisibilityTracker(Context context) {
      this(context, new WeakHashMap<View, ViewVisibilityTracker.ViewState>(10), new VisibilityChecker(), new Handler());
   }

   ViewVisibilityTracker(Context context, Map<View, ViewVisibilityTracker.ViewState> trackedViews, VisibilityChecker visibilityChecker, Handler handler) {
      this.trackedViews = trackedViews;
      this.visibilityChecker = visibilityChecker;
      this.handler = handler;
      this.checkRunnable = new ViewVisibilityTracker.CheckRunnable();
      this.staleViews = new ArrayList<>(50);
      this.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
         @Override
         public boolean onPreDraw() {
            ViewVisibilityTracker.this.scheduleCheck();
            // Returning true lets the frame draw normally.
            return true;
         }
      };
      this.observerRef = new WeakReference<>(null);
      // With a null view, the root is found from the context alone. If none is found, the failure
      // is reported and each later track call tries again.
      this.attachObserver(context, null);
   }

   // Drops views that have not been re-tracked since the given frame.
   private void evictStale(long minFrame) {
      // Collects first and removes afterwards, because removing during entry iteration would throw
      // ConcurrentModificationException.
      for (Map.Entry<View, ViewVisibilityTracker.ViewState> entry : this.trackedViews.entrySet()) {
         if (entry.getValue().lastSeenFrame < minFrame) {
            this.staleViews.add(entry.getKey());
         }
      }

      for (View view : this.staleViews) {
         this.untrack(view);
      }

      this.staleViews.clear();
   }

   private void attachObserver(Context context, View view) {
      ViewTreeObserver observer = this.observerRef.get();
      // Attaches only when there is no live observer, so repeated track calls add the listener
      // once per view tree.
      if (observer == null || !observer.isAlive()) {
         View rootView = Views.getTopmostView(context, view);
         if (rootView == null) {
            String message = StringDecoder.decode("");
            ErrorReporter.report(message);
         } else {
            observer = rootView.getViewTreeObserver();
            if (!observer.isAlive()) {
               String message = StringDecoder.decode("");
               ErrorReporter.report(message);
            } else {
               this.observerRef = new WeakReference<>(observer);
               observer.addOnPreDrawListener(this.preDrawListener);
            }
         }

      }
   }

   public void scheduleCheck() {
      if (!this.scheduled) {
         // The flag merges many pre-draw calls into one pending check; the runnable clears it when
         // it starts.
         this.scheduled = true;
         this.handler.postDelayed(this.checkRunnable, 100L);
      }

   }

   public void clear() {
      this.trackedViews.clear();
      this.handler.removeMessages(0);
      // Resetting the flag lets the next pre-draw post a fresh check.
      this.scheduled = false;
   }

   public void untrack(View view) {
      this.trackedViews.remove(view);
   }

   public void track(View rootView, View view, int percentVisible, int minVisiblePercent, Integer minVisiblePixels) {
      this.attachObserver(view.getContext(), view);
      ViewVisibilityTracker.ViewState state = this.trackedViews.get(view);
      // A newly tracked view gets a check scheduled without waiting for a pre-draw.
      if (state == null) {
         state = new ViewVisibilityTracker.ViewState();
         this.trackedViews.put(view, state);
         this.scheduleCheck();
      }

      // The hide threshold never exceeds the show threshold: percentVisible 50 with
      // minVisiblePercent 80 stores 50.
      minVisiblePercent = Math.min(minVisiblePercent, percentVisible);
      state.view = rootView;
      state.percentVisible = percentVisible;
      state.minVisiblePercent = minVisiblePercent;
      state.lastSeenFrame = this.frameCounter;
      state.minVisiblePixels = minVisiblePixels;
      long nextFrame = this.frameCounter + 1L;
      this.frameCounter = nextFrame;
      // Runs on every 50th call. When the counter reaches 100, views last stamped before 50 are
      // dropped, so a view must be tracked again within the last 50 calls to stay.
      if (this.frameCounter % 50L == 0L) {
         this.evictStale(nextFrame - 50L);
      }

   }

   public void setListener(ViewVisibilityTracker.ImpressionListener listener) {
      this.listener = listener;
   }

   class CheckRunnable implements Runnable {
      private final ArrayList<View> hiddenViews = new ArrayList<>();
      private final ArrayList<View> visibleViews = new ArrayList<>();

      @Override
      public void run() {
         // Cleared first, so a pre-draw during the listener call can schedule the next check.
         ViewVisibilityTracker.this.scheduled = false;
         for (Map.Entry<View, ViewVisibilityTracker.ViewState> entry : ViewVisibilityTracker.this.trackedViews.entrySet()) {
            View view = entry.getKey();
            int percentVisible = entry.getValue().percentVisible;
            int minVisiblePercent = entry.getValue().minVisiblePercent;
            Integer minVisiblePixels = entry.getValue().minVisiblePixels;
            View rootView = entry.getValue().view;
            ArrayList<View> target;
            if (ViewVisibilityTracker.this.visibilityChecker.isViewVisible(rootView, view, percentVisible, minVisiblePixels)) {
               target = this.visibleViews;
            } else {
               // A view below percentVisible but still at or above minVisiblePercent goes in
               // neither list, so no change is reported for it.
               if (ViewVisibilityTracker.this.visibilityChecker.isViewVisible(rootView, view, minVisiblePercent, null)) {
                  continue;
               }

               target = this.hiddenViews;
            }

            target.add(view);
         }

         if (ViewVisibilityTracker.this.listener != null) {
            // Both lists are reused and emptied right after this call, so a listener that keeps
            // them must copy them.
            ViewVisibilityTracker.this.listener.onImpressions(this.visibleViews, this.hiddenViews);
         }

         this.visibleViews.clear();
         this.hiddenViews.clear();
      }
   }

   public interface ImpressionListener {
      void onImpressions(List<View> visibleViews, List<View> hiddenViews);
   }

   public static class VisibilityChecker {
      private final Rect visibleRect = new Rect();

      public boolean isViewVisible(View rootView, View view, int minPercent, Integer minPixels) {
         // Requires the view to be VISIBLE, the root to have a parent, and part of the view to be
         // on screen.
         if (view != null && view.getVisibility() == View.VISIBLE && rootView.getParent() != null) {
            if (!view.getGlobalVisibleRect(this.visibleRect)) {
               return false;
            }

            // Areas are computed as long, so large views do not overflow int.
            long visibleArea = (long)this.visibleRect.height() * this.visibleRect.width();
            long totalArea = (long)view.getHeight() * view.getWidth();
            if (totalArea <= 0L) {
               return false;
            }

            // An absolute pixel threshold takes precedence over the percentage.
            if (minPixels != null && minPixels.intValue() > 0) {
               // For example, 3,000 visible pixels with minPixels 2,500 passes even when that is
               // under minPercent.
               return visibleArea >= minPixels.intValue();
            }

            // Cross-multiplying avoids division: 400 visible of 1,000 total meets 40 percent,
            // because 40,000 >= 40,000.
            return visibleArea * 100L >= minPercent * totalArea;
         } else {
            return false;
         }
      }
   }

   static class ViewState {
      /**
       * The root view passed to track, not the tracked view itself.
       */
      View view;
      /**
       * Counter value when this view was last tracked; evictStale compares it against its cutoff.
       */
      long lastSeenFrame;
      int percentVisible;
      int minVisiblePercent;
      Integer minVisiblePixels;
   }
}

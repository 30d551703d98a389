/*
 * Measures how long an ad view stays on screen and reports its visibility changes through
 * AppState.reporter. The factory creates each tracker and adds it to a shared static list.
 * startTracking then posts a VisibilityPoller that samples the view once a second and feeds
 * update, while one shared ScreenReceiver pushes covered changes to every listed tracker. Each
 * state change first credits elapsed time with accumulateTime, then reportState logs the new state
 * and bumps its counters. stopTracking removes the tracker, credits the last interval and logs the
 * totals.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class ImpressionTracker2 {

    /**
     * Trackers created by the factory and not yet stopped; ScreenReceiver reaches them only
     * through a copy of this list.
     */
    private static final ArrayList<ImpressionTracker2> trackers = new ArrayList<>();
    /**
     * Created and registered on the first startTracking call, then shared by all trackers.
     */
    private static BroadcastReceiver screenReceiver;

    // Factory that creates and registers trackers
    public static final TrackerFactory factory = new TrackerFactory();

    // Static accessors used by ScreenReceiver
    public static ArrayList<ImpressionTracker2> getTrackers() {
        return trackers;
    }

    public static void updateCovered(ImpressionTracker2 tracker, boolean covered) {
        tracker.updateCovered(covered);
    }

    public static final class TrackerFactory {
        private TrackerFactory() {}

        public ImpressionTracker2 create(AdViewBase view) {
            Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
            ImpressionTracker2 tracker = new ImpressionTracker2(view);
            // Registration happens at creation, so the tracker receives covered updates as soon as
            // the shared receiver exists.
            trackers.add(tracker);
            return tracker;
        }

        // Returns a snapshot of the registered trackers
        private List<ImpressionTracker2> copyTrackers() {
            // Callers iterate this copy, so later changes to the shared list do not affect an
            // iteration in progress.
            return new ArrayList<>(trackers);
        }

        public static List<ImpressionTracker2> trackersOf(TrackerFactory f) {
            return f.copyTrackers();
        }
    }

    private final String trackingId;
    private final int placementType;
    private final int sspType;
    /**
     * Stays null when the view has no custom data.
     */
    private String extraTag;
    /**
     * Time of the last accumulateTime call; visibleMillis grows only by intervals measured from
     * it.
     */
    private long lastCheckTime;
    private long visibleMillis;
    private WeakReference<View> viewRef;
    private boolean visible = true;
    private boolean covered;
    /**
     * Starts at 100 and changes only when a new sample differs by more than one point.
     */
    private int visiblePercent = 100;
    /**
     * These three counters count reportState calls made in each condition, not durations.
     */
    private int notVisibleCount;
    private int hiddenCount;
    private int zeroExposureCount;
    /**
     * Obstruction bounds from the latest poll, sent with each report.
     */
    private ArrayList<ViewBounds> rects = new ArrayList<>();
    private boolean tracking;

    public final boolean isTracking() { return tracking; }

    private ImpressionTracker2(AdViewBase view) {
        placementType = view.getWidth();
        sspType = view.getHeight();
        String customTag = view.getCustomData();
        if (customTag != null) {
            extraTag = customTag;
        }
        // The id mixes placementType, extraTag and the current time, so two trackers for the same
        // view get different ids; a null extraTag is concatenated as the text null.
        trackingId = AdSdkUtils.INSTANCE.digest(
                (String.valueOf(placementType) + StringDecoder.decode("") + extraTag + " " + TimeSource.now()).getBytes(Charsets.UTF_8));
    }

    public void startTracking(View view) {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        // Held weakly so the tracker doesn't keep a detached view alive; reportState counts a
        // collected view as not visible.
        viewRef = new WeakReference<>(view);
        // Resets the clock so time before tracking started is not credited.
        lastCheckTime = TimeSource.now();
        tracking = true;
        // Only the first tracker registers the receiver, and it does so on the application context
        // rather than the view's own context.
        if (screenReceiver == null) {
            screenReceiver = new ScreenReceiver();
            Context appCtx = view.getContext().getApplicationContext();
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(StringDecoder.decode(""));
            screenFilter.addAction(StringDecoder.decode(""));
            screenFilter.addAction(StringDecoder.decode(""));
            appCtx.registerReceiver(screenReceiver, screenFilter);
        }
        // First sample after one second; each poll schedules the next one while tracking stays
        // true.
        view.postDelayed(new VisibilityPoller(view, this), 1000);
    }

    public void stopTracking() {
        // Clearing the flag ends the poll chain at its next run.
        tracking = false;
        trackers.remove(this);
        // Credits the final interval before the total is reported.
        accumulateTime();
        if (AppState.reporter != null) {
            Map reportData = new HashMap();
            reportData.put(StringDecoder.decode(""), trackingId);
            reportData.put(StringDecoder.decode(""), placementType);
            reportData.put(StringDecoder.decode(""), sspType);
            if (extraTag != null) {
                reportData.put(StringDecoder.decode(""), extraTag);
            }
            reportData.put(StringDecoder.decode(""), notVisibleCount);
            reportData.put(StringDecoder.decode(""), hiddenCount);
            reportData.put(StringDecoder.decode(""), zeroExposureCount);
            reportData.put(StringDecoder.decode(""), visibleMillis);
            EventLogger reporter = AppState.reporter;
            if (reporter != null) {
                reporter.logEvent(StringDecoder.decode(""), reportData);
            }
        }
    }

    /**
     * Time is credited under the old covered state before it flips; a repeated value only
     * refreshes the clock and logs nothing.
     */
    private void updateCovered(boolean isCovered) {
        accumulateTime();
        if (covered != isCovered) {
            covered = isCovered;
            reportState();
        }
    }

    public void update(View view, boolean isVisible, ArrayList<ViewBounds> viewBounds) {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(viewBounds, StringDecoder.decode(""));
        // Credit elapsed time under the previous state before any field changes.
        accumulateTime();
        boolean changed = false;
        if (visible != isVisible) {
            visible = isVisible;
            changed = true;
        }
        int newPercent = calcVisiblePercent(view, viewBounds);
        // A change of one point or less is ignored and the stored value stays: with 50 stored, a
        // new 51 keeps 50, while a new 52 stores 52 and triggers a report.
        if (Math.abs(newPercent - visiblePercent) > 1) {
            visiblePercent = newPercent;
            changed = true;
        }
        // Obstructions are stored on every poll, but a change in them alone never triggers a
        // report.
        rects = new ArrayList<>(viewBounds);
        if (changed) {
            reportState();
        }
    }

    /**
     * Returns the share of the view's full size that is on screen and not under obstructions: the
     * global visible rect's area minus the combined area of its intersections with each
     * obstruction, times 100, divided by width times height. For example, a 100x100 view fully on
     * screen with one obstruction over its left half gives a visible area of 10000 and an overlap
     * of 5000, so the result is (10000 - 5000) * 100 / 10000 = 50.
     */
    private int calcVisiblePercent(View view, List<ViewBounds> obstructions) {
        Rect visibleRect = new Rect();
        if (view.getGlobalVisibleRect(visibleRect)) {
            ArrayList<Rect> intersections = new ArrayList<>();
            for (ViewBounds vb : obstructions) {
                Rect obstruct = new Rect(visibleRect);
                if (obstruct.intersect(vb.getX(), vb.getY(), vb.getX() + vb.getWidth(), vb.getY() + vb.getHeight())) {
                    intersections.add(obstruct);
                }
            }
            int overlappingArea = calcOverlapArea(intersections);
            int visArea = (visibleRect.bottom - visibleRect.top) * (visibleRect.right - visibleRect.left);
            int totalArea = view.getWidth() * view.getHeight();
            return (visArea - overlappingArea) * 100 / totalArea;
        }
        // A view with no on-screen part scores 0.
        return 0;
    }

    // Area that the rects cover together: the sum of their areas minus, for each rect,
    // the area that it shares with the rects after it
    private int calcOverlapArea(ArrayList<Rect> rects) {
        int overlapArea = 0;
        // For example, take two rects of area 100 that share a region of area 20: for i = 0 the
        // shared rect is found, the recursive call on that single rect returns 20, and the result
        // is 200 - 20 = 180.
        for (int i = 0; i < rects.size() - 1; i++) {
            ArrayList<Rect> overlaps = new ArrayList<>();
            for (int j = i + 1; j < rects.size(); j++) {
                Rect ri = rects.get(i);
                Rect overlap = new Rect(ri);
                if (overlap.intersect(new Rect(rects.get(j)))) {
                    overlaps.add(overlap);
                }
            }
            overlapArea += calcOverlapArea(overlaps);
        }
        // An empty list returns 0, and a single rect skips the loop above and returns its own
        // area.
        int totalArea = 0;
        for (Rect r : rects) {
            totalArea += (r.right - r.left) * (r.bottom - r.top);
        }
        return totalArea - overlapArea;
    }

    private void accumulateTime() {
        // Only intervals in which the view was shown, not covered and at least partly exposed
        // count toward visibleMillis.
        if (visible && !covered & visiblePercent > 0) {
            long now = TimeSource.now();
            visibleMillis += now - lastCheckTime;
        }
        // The clock resets even when nothing was credited, so a hidden interval is never counted
        // later.
        lastCheckTime = TimeSource.now();
    }

    private void reportState() {
        // Reading the field once and checking get() covers both a tracker that never started and a
        // collected view.
        WeakReference<View> localRef = viewRef;
        View v = localRef != null ? localRef.get() : null;
        if (v == null || !visible) {
            notVisibleCount++;
        }
        if (covered) {
            hiddenCount++;
        }
        if (visible && visiblePercent == 0) {
            zeroExposureCount++;
        }
        if (AppState.reporter != null) {
            Map reportData = new HashMap();
            reportData.put(StringDecoder.decode(""), trackingId);
            reportData.put(StringDecoder.decode(""), placementType);
            reportData.put(StringDecoder.decode(""), sspType);
            String tag = extraTag;
            if (tag != null) {
                reportData.put(StringDecoder.decode(""), tag);
            }
            reportData.put(StringDecoder.decode(""), visiblePercent);
            reportData.put(StringDecoder.decode(""), !visible);
            reportData.put(StringDecoder.decode(""), covered);
            // Flag for whether any obstruction was seen, followed by their full list as a JSON
            // array string.
            reportData.put(StringDecoder.decode(""), !rects.isEmpty());
            JSONArray rectsArray = new JSONArray();
            for (ViewBounds vb : rects) {
                rectsArray.put(vb.toJson());
            }
            reportData.put(StringDecoder.decode(""), rectsArray.toString());
            EventLogger reporter = AppState.reporter;
            if (reporter != null) {
                reporter.logEvent(StringDecoder.decode(""), reportData);
            }
        }
    }

    /**
     * Takes one sample of the view: reads its obstructions and shown state, passes them to update,
     * then posts a fresh poller one second later. The chain ends once the view is collected or
     * tracking stops.
     */
    static final class VisibilityPoller implements Runnable {
        private final ImpressionTracker2 tracker;
        /**
         * Weak so a pending callback doesn't keep the view alive.
         */
        private final WeakReference<View> viewRef;

        VisibilityPoller(View view, ImpressionTracker2 tracker) {
            Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(tracker, StringDecoder.decode(""));
            this.tracker = tracker;
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            View view = viewRef.get();
            if (view != null && tracker.isTracking()) {
                ArrayList<ViewBounds> obstructions = AdSdkUtils.INSTANCE.getViewBounds(view);
                tracker.update(view, AdSdkUtils.INSTANCE.isViewShown(view), obstructions);
                view.postDelayed(new VisibilityPoller(view, tracker), 1000);
            }
        }
    }
}

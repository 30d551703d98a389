/*
 * A recording EventLogger in AppState.reporter keeps the parameters of each exposure report, and
 * forgetReporter clears it so later tests do not log into this list. The test gives an ad view a
 * sibling that starts out gone, attaches the view to a ShowableAd and advances the main looper one
 * second at a time so the tracker's checks run. It then toggles the sibling and hands the tracker
 * its own list of covering bounds, and expects one more report after each change and one after
 * stopTracking.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job S13: a shown ad's view is watched for its exposure; a view drawn over it, and its removal,
 * each send an exposure report, and stopping sends the final one and forgets the tracker.
 */
@RunWith(RobolectricTestRunner.class)
public class ImpressionTracker2Test {

    @After
    public void forgetReporter() {
        AppState.reporter = null;
    }

    @Test
    public void coveringTheAdViewIsReported() {
        // Only the parameters are kept; the tag is ignored, so the count is of reports of every
        // kind.
        final List<Map<String, ?>> reports = new ArrayList<>();
        AppState.reporter = new EventLogger() {
            @Override
            public void logEvent(String tag, Map<String, ? extends Object> params) {
                reports.add(params);
            }

            @Override
            public void logError(String error, Map<String, ? extends Object> params) {
            }

            @Override
            public void logMetrics(String event, Map<String, ? extends Object> data) {
            }

            @Override
            public void logCount(String event, int count) {
            }
        };
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View adView = new View(activity);
        root.addView(adView, new FrameLayout.LayoutParams(200, 100));
        View cover = new View(activity);
        // Added after adView, the cover is drawn over it and spans its top half: 200x50 of the
        // 200x100 ad.
        root.addView(cover, new FrameLayout.LayoutParams(200, 50));
        // Gone at first, so the ad starts fully in sight.
        cover.setVisibility(View.GONE);
        ShowableAd ad = new ShowableAd(new Tagged(3303), new AdBase() {
            @Override
            public int getAdType() {
                return 2;
            }

            @Override
            public void destroy2() {
            }
        }, 0, 1);

        ad.attachView(adView);
        // A second with nothing changed sends no report, so an unchanged exposure is not reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, reports.size());

        // Showing the cover hides half of the ad, which gives one report; hiding it again at 904
        // gives a second.
        cover.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, reports.size());
        cover.setVisibility(View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, reports.size());

        // The test takes the newest tracker in the list to be the one attachView just created.
        ImpressionTracker2 tracker = ImpressionTracker2.getTrackers().get(ImpressionTracker2.getTrackers().size() - 1);
        assertTrue(tracker.isTracking());
        // three views over the same half of the ad leave the other half in sight, a change that is reported
        ViewBounds half = new ViewBounds(0, 0, 200, 50);
        tracker.update(adView, true, new ArrayList<>(Arrays.asList(half, half, half)));
        assertEquals(3, reports.size());
        // No looper run is needed here: the final report is counted right away, and the tracker is
        // gone from the list.
        tracker.stopTracking();
        assertEquals(4, reports.size());
        assertFalse(ImpressionTracker2.getTrackers().contains(tracker));
    }
}

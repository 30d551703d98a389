/*
 * Tests the splash view built by the in-house notification ad loader. showSplash builds a one-item
 * response with a 5-second duration, applies it to the loader from CmsAdFactory, and puts the
 * resulting ImageSplashAdView into an activity. The listener appends loaded, clicked and failed
 * entries to the shared events list. The first test serves a real PNG from a temp file and clicks
 * it. The second serves the creative from a local HTTP server that blocks until released, so the
 * image never arrives and the 5-second duration runs out. idle drains the main looper, skipping
 * errors that come through AdTracker.logEvent.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.android.cms.ads.activity.WebPageActivity;
import com.android.cms.ads.splash.ImageSplashAdView;
import com.android.cms.ads.splash.SplashAdView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import workout.fit.health.abs.fat.muscle.BehindStart;


/**
 * Jobs S2/S10: the in-house splash loader (CmsAdFactory's notification ad, which
 * CmsNotificationLoader wraps in SplashAdController) makes the splash view of its ad item. On
 * screen the view lays out its image creative and skip button; a click on the image reports the
 * click, which opens the landing page and tells the loader's listener. A creative that isn't on
 * screen within the ad's duration is reported as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdViewTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void imageCreativeIsLaidOutAndItsClickReported() throws Throwable {
        // An 8×8 PNG in a temp file gives a file: URI, so loading the creative needs no network.
        File image = File.createTempFile("creative", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SplashAdView view = showSplash(image.toURI().toString());
        ImageView creative = (ImageView) view.getChildAt(0);
        // The drawable arrives asynchronously; this polls up to 200 times, 10 ms apart (about 2
        // s), idling the looper each time.
        for (int i = 0; i < 200 && creative.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(creative.getDrawable());
        assertNotNull(view.findViewById(R.id.skip_container));

        creative.performClick();
        idle();

        Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), landing.getComponent().getClassName());
        // Order matters: loaded comes from applyResponse, clicked only after the click has opened
        // the landing page.
        assertEquals("[loaded, clicked]", events.toString());
    }

    @Test
    public void creativeNotShownWithinItsDurationIsReportedAsFailed() throws Throwable {
        final CountDownLatch release = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, read back below through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // The handler blocks until release is counted down, so the creative's request
                // never completes while the test checks for failure.
                release.await();
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        server.start();
        try {
            showSplash("http://localhost:" + server.getAddress().getPort() + "/creative.png");
            idle();
            assertEquals("[loaded]", events.toString());

            // Advancing the main looper's clock by 5 s matches the item's duration of 5, after
            // which the view reports the render error.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

            assertEquals("[loaded, failed " + ActionTarget.ERROR_RENDER_SPLASH_IMAGE_ERROR + "]", events.toString());
        } finally {
            // Counting down in finally frees the blocked handler so that stop(0) can shut the
            // server down even if an assertion failed.
            release.countDown();
            server.stop(0);
        }
    }

    /** Hands the loader a response with one image item (5 s duration) and puts its view on screen. */
    private SplashAdView showSplash(String imageUrl) {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.setupActivity(Activity.class);
        BehindStart.hub(app);
        ConfigData item = new ConfigData();
        item.target = new AdTarget();
        item.owner = new AdContent();
        item.owner.url = imageUrl;
        item.owner.clickThroughUrl = "https://example.com/landing";
        // The failure test relies on this 5: its idleFor of 5 s is what lets this duration run
        // out.
        item.owner.duration = 5;
        AdApiResponse response = new AdApiResponse();
        response.items = new ArrayList<>();
        response.items.add(item);
        NotificationAdController loader = CmsAdFactory.createNotificationAd();
        loader.setListener(new NotificationAdController.Listener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdFailed(ActionTarget error) {
                events.add("failed " + error);
            }
        });

        ((ViewRegistry) loader).applyResponse(response);
        SplashAdView view = loader.getView();
        assertTrue(view instanceof ImageSplashAdView);
        host.setContentView(view);
        return view;
    }

    /** Runs the main looper; the click traces it sends stop at Analytics6 (hidden stats host). */
    private static void idle() throws Throwable {
        // Each idle may stop at an error thrown by a posted task; errors through
        // AdTracker.logEvent are skipped and idling resumes to run the remaining tasks, while any
        // other error is rethrown.
        while (true) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            } catch (Throwable stop) {
                if (!BehindStart.cameThrough(stop, AdTracker.class, "logEvent")) {
                    throw stop;
                }
            }
        }
    }
}

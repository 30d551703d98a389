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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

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
 * click, which opens the landing page and tells the loader's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdViewTest {

    @Test
    public void imageCreativeIsLaidOutAndItsClickReported() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.setupActivity(Activity.class);
        AppHolder.services.init(app, new AppConfigProvider());
        File image = File.createTempFile("creative", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ConfigData item = new ConfigData();
        item.target = new AdTarget();
        item.owner = new AdContent();
        item.owner.url = image.toURI().toString();
        item.owner.clickThroughUrl = "https://example.com/landing";
        item.owner.duration = 5;
        ResponseData2 response = new ResponseData2();
        response.items = new ArrayList<>();
        response.items.add(item);
        final List<String> events = new ArrayList<>();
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
        ImageView creative = (ImageView) view.getChildAt(0);
        for (int i = 0; i < 200 && creative.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(creative.getDrawable());
        assertNotNull(view.findViewById(R.id.skip_container));

        creative.performClick();
        idle();

        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("[loaded, clicked]", events.toString());
    }

    /** Runs the main looper; the click traces it sends stop at Analytics6 (hidden stats host). */
    private static void idle() throws Throwable {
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

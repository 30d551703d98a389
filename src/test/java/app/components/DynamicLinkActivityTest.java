package app.components;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AdTracker;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S19: a dynamic link opens DynamicLinkActivity, whose first step, its opening event, is
 * refused by the event tracker (Analytics6's hidden reporter config): the link is not resolved.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicLinkActivityTest {

    @Test
    public void linkStopsAtTheOpeningEvent() {
        Application app = RuntimeEnvironment.getApplication();
        BehindStart.hub(app);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.page.link/plan")).setClass(app, DynamicLinkActivity.class);
        try {
            Robolectric.buildActivity(DynamicLinkActivity.class, link).create();
            fail("the opening event was sent");
        } catch (LinkageError hiddenReporterConfig) {
            assertTrue(BehindStart.cameThrough(hiddenReporterConfig, DynamicLinkActivity.class, "onCreate"));
            assertTrue(BehindStart.cameThrough(hiddenReporterConfig, AdTracker.class, "logEvent"));
        }
    }
}

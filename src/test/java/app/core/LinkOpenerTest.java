package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.android.cms.ads.activity.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S11: a click on an in-house ad whose target is a link opens it; with no other app taking
 * the link (its intent action is hidden) it opens on the SDK's own landing page, which reads the
 * link under a hidden extra name, finds none and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkOpenerTest {

    @Test
    public void clickedLinkOpensTheLandingPage() {
        Application app = RuntimeEnvironment.getApplication();
        BehindStart.hub(app);
        ConfigData ad = new ConfigData();
        ad.target = new AdTarget();
        ad.target.kind = AdTarget.Kind.Link.value;
        ad.owner = new AdContent();
        ad.groupName = "3303";

        LinkOpener.openUrl("https://ads.example/landing", ad);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, started).create().get();
        assertTrue("the page found no url under its hidden extra name", page.isFinishing());
    }
}

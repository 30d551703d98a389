package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.android.cms.ads.activity.WebPageActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S11: an in-house ad's presenter sends the ad's impression trackers and its tracker URLs
 * (the lists the response parser fills; the parser's keys are hidden, so the item is built here as
 * it fills it); a click on the ad (ClickHandler, through the click aspect) with no app to open
 * sends the error trackers and opens the landing page. Each tracker request stops at the hidden
 * encoding name in SafeHttpConnection, which logs the URL it refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPresenterTest {

    private static final String HOST = "https://example.com/";

    @Test
    public void trackersAreSentAndAClickOpensTheLandingPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BehindStart.hub(app);
        ConfigData ad = new ConfigData();
        ad.target = new AdTarget();
        ad.owner = new AdContent();
        ad.owner.url = HOST + "landing";
        ad.owner.trackers = new ArrayList<>(Collections.singletonList(HOST + "impression"));
        ad.owner.trackerUrls = new ArrayList<>(Collections.singletonList(HOST + "tracker"));
        ad.owner.errorUrls = new ArrayList<>(Collections.singletonList(HOST + "error"));
        AdPresenter presenter = new AdPresenter(ad);

        presenter.sendAllTrackers();
        new ClickHandler(presenter).onClick(new View(app));

        Set<String> requested = new TreeSet<>();
        for (int i = 0; i < 300 && requested.size() < 3; i++) {
            Thread.sleep(10);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ErrorReporter.class.getSimpleName())) {
                requested.add(item.msg);
            }
        }
        assertEquals("[" + HOST + "error, " + HOST + "impression, " + HOST + "tracker]", requested.toString());
        assertEquals(WebPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.cms.ads.view.ad.HtmlAdView;
import com.android.cms.ads.view.ad.VideoAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S10: the in-house banner, run by the app's native stream, asks the in-house ad server for
 * its ad; the server's address is hidden, so the request's url is its query alone, which the
 * connection refuses (HttpAdLoader reports that as a parse error) and the stream stops without an ad.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsBannerAdTest {

    @After
    public void forgetContext() {
        AppState.appContext = null;
        AppState.loggingEnabled = false;
    }

    @Test
    public void inHouseBannerStopsAtTheHiddenServerAddress() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        BehindStart.hub(app);
        AppState.appContext = app;
        AppState.loggingEnabled = true;
        Tagged slot = new Tagged(7);
        PlatformInitializer.INSTANCE.initializePlatform(app, AdNetworkIds.cms_bn);
        AdTask adapter = AdNetworkIds.cms_bn.createLoadImpl(slot.getMode(), "cms-placement", BannerSize.Banner);
        AdLoader4 stream = new NativeStream(slot, adapter, "cms-placement", 0);

        stream.loadAsync(app, AdFormat.RT, true, null);
        assertTrue(waitFor(stream, true));
        assertTrue(waitFor(stream, false));
        assertEquals(0, stream.getReadyCount());
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            refused |= item.msg.endsWith("cms-placement" + ActionTarget.ERROR_PARSE_ERROR.getErrorMessage());
        }
        assertTrue("the stream heard of the refused request", refused);
    }

    @Test
    public void aVideoItemGetsTheVideoViewAndANativeItemTheHtmlView() {
        Application app = RuntimeEnvironment.getApplication();
        BehindStart.hub(app);
        ConfigData item = new ConfigData();
        item.owner = new AdContent();
        item.target = new AdTarget();
        item.owner.contentType = 5;
        assertTrue(AdViewFactory.createView(app, item) instanceof VideoAdView);
        item.owner.contentType = 3;
        assertTrue(AdViewFactory.createView(app, item) instanceof HtmlAdView);
    }

    /** Runs the main looper, where the server's answer arrives, until the stream's state is reached. */
    private static boolean waitFor(AdLoader4 stream, boolean running) throws InterruptedException {
        for (int i = 0; i < 300 && stream.isRunning() != running; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return stream.isRunning() == running;
    }
}

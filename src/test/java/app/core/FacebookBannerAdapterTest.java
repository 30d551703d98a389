package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job S9: the Audience Network banner adapter, run by the app's native stream, reports no fill and the stream stops loading. */
@RunWith(RobolectricTestRunner.class)
public class FacebookBannerAdapterTest {

    @After
    public void forgetContext() {
        AppState.appContext = null;
    }

    @Test
    public void noFillEndsTheStreamsLoad() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        AppState.appContext = context;
        Tagged slot = new Tagged(7);
        PlatformInitializer.INSTANCE.initializePlatform(context, AdNetworkIds.fb);
        AdTask adapter = AdNetworkIds.fb.createLoadImpl(slot.getMode(), "fb-placement", BannerSize.Banner);
        AdLoader4 stream = new NativeStream(slot, adapter, "fb-placement", 0);

        stream.loadAsync(context, AdFormat.RT, true, null);
        assertTrue(waitFor(stream, true));
        assertTrue(waitFor(stream, false));
        assertEquals(0, stream.getReadyCount());
        assertFalse(stream.isWaitingForPrice());
    }

    /** Runs the main looper, where the load check and the network's answer arrive, until the stream's state is reached. */
    private static boolean waitFor(AdLoader4 stream, boolean running) throws InterruptedException {
        for (int i = 0; i < 200 && stream.isRunning() != running; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return stream.isRunning() == running;
    }
}

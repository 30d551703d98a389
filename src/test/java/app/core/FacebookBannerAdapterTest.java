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
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Job S9: the Audience Network banner adapter, run by the app's native stream, reports no fill and the stream stops loading. */
@RunWith(RobolectricTestRunner.class)
public class FacebookBannerAdapterTest {

    /** The network's thread, shared by all fb loads of the process. */
    private final Looper network = HandlerThreadPool.INSTANCE.threadFor(AdNetworkIds.fb).getLooper();

    @After
    public void forgetContext() {
        AppState.appContext = null;
        shadowOf(network).unPause();
    }

    @Test
    public void noFillEndsTheStreamsLoad() {
        Context context = RuntimeEnvironment.getApplication();
        AppState.appContext = context;
        Tagged slot = new Tagged(7);
        PlatformInitializer.INSTANCE.initializePlatform(context, AdNetworkIds.fb);
        AdTask adapter = AdNetworkIds.fb.createLoadImpl(slot.getMode(), "fb-placement", BannerSize.Banner);
        AdLoader4 stream = new NativeStream(slot, adapter, "fb-placement", 0);

        // the load check runs at once and answers on the main looper; the load request waits on the network's thread
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(network).pause();

        stream.loadAsync(context, AdFormat.RT, true, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stream.isRunning());
        shadowOf(network).idle(); // the network answers no fill on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stream.isRunning());
        assertEquals(0, stream.getReadyCount());
        assertFalse(stream.isWaitingForPrice());
    }
}

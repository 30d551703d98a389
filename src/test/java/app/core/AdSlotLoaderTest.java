/*
 * Stores a two-group waterfall for one slot, starts a request on it through NativeAdList, waits
 * until the request's listener is called, then checks that both groups were tried and that nothing
 * is left active or ready.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job S8: a slot's bundled waterfall (two groups, Audience Network then MoPub), stored as
 * Tracker.init stores it, runs group after group; when both report no fill the slot's request
 * ends with no ad for its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSlotLoaderTest {

    private static final int SLOT = 3301;

    /**
     * AppState's context and store are static, so they are cleared after each test to keep them
     * from reaching later tests.
     */
    @After
    public void forgetContext() {
        AppState.appContext = null;
        AppState.prefStore = null;
    }

    @Test
    public void noFillInEveryGroupEndsTheRequestWithoutAd() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        AppState.appContext = context;
        AppState.prefStore = new SharedPreferenceStore(context);
        // The config for SLOT lists two groups, each with timeout 5 and one platform, fb then mp;
        // it is stored under the same slot id that Tagged and RequestTask carry.
        AppState.getInstance().saveValue(SLOT, "{\"ad_config_id\":1,\"info_list\":["
                + "{\"timeout\":5,\"platform_list\":[{\"platform\":\"fb\",\"platform_id\":\"fb-1\"}]},"
                + "{\"timeout\":5,\"platform_list\":[{\"platform\":\"mp\",\"platform_id\":\"mp-1\"}]}]}");
        NativeAdList loader = new NativeAdList(new Tagged(SLOT));
        // Only fb and mp are allowed, matching the two platforms in the stored config.
        loader.setAllowedTypes(EnumSet.of(AdNetworkIds.fb, AdNetworkIds.mp));
        final List<String> calls = new ArrayList<>();
        RequestTask request = new RequestTask(SLOT);
        request.setListener(new AdListener2() {
            @Override
            public void play() {
                calls.add("play");
            }

            @Override
            public void pause() {
                calls.add("pause");
            }
        });

        loader.attachListener(context, request, 0);
        // Loading is asynchronous, so this waits up to 300 × 10 ms = 3 s, idling the main looper
        // each round so posted callbacks run, until the listener records a call.
        for (int i = 0; i < 300 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, loader.getRequestCount());
        assertEquals(2, loader.getItems().size());
        // Only pause, never play, reaches the listener; after one request with two group streams,
        // this is the no-ad outcome.
        assertEquals("[pause]", calls.toString());
        assertFalse(request.isActive());
        assertFalse(loader.hasActiveGroup());
        for (AdLoader4 stream : loader.getItems()) {
            assertNotNull("each group's stream was asked to load", stream.getExtras());
            assertEquals(0, stream.getReadyCount());
        }
    }
}

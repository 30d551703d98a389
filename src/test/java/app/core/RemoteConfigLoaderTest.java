/*
 * Drives NativeAdList for one slot through a config fetch and then through configs handed in
 * directly. The fetch task runs inline and must throw from CarrierLocaleInfo while building its
 * parameters. requestConfig with an empty map then ends the waiting request, which reports pause
 * and leaves no items. A config passed to requestLoad yields one fb item. A new list for the same
 * slot, after an mp config is saved for the slot, still loads the fetched fb item. AppState's
 * static context and store are shared across these steps and cleared after the test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import kotlin.TypeCastException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job S14: a slot without a stored config fetches one. The fetch's parameters stop at the hidden
 * telephony service and the server's address is hidden (the waiting request ends without an ad);
 * a config answered by the server, handed on as the fetch hands it, is stored and the next request
 * loads its waterfall from it, also after a restart has stored the bundled config (Tracker.init) again.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigLoaderTest {

    private static final int SLOT = 3302;

    @After
    public void forgetContext() {
        // AppState keeps these in static fields, so clearing them stops this test's context from
        // reaching later tests in the same JVM.
        AppState.appContext = null;
        AppState.prefStore = null;
    }

    @Test
    public void fetchStopsAtHiddenNamesAndAFetchedConfigIsUsed() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        AppState.appContext = context;
        AppState.prefStore = new SharedPreferenceStore(context);
        NativeAdList loader = new NativeAdList(new Tagged(SLOT));
        // Only fb may build items here; the restarted list below allows fb and mp, so its result
        // shows which stored config it used.
        loader.setAllowedTypes(EnumSet.of(AdNetworkIds.fb));
        List<String> calls = new ArrayList<>();
        RequestTask first = request(calls);
        // The slot has no stored config yet, so attaching the first request is what needs the
        // fetch helper obtained next.
        loader.attachListener(context, first, 0);
        RemoteConfigLoader fetch = loader.getHelper();

        try {
            // doInBackground is called on the test thread, so its exception reaches the test
            // instead of being lost on a worker thread.
            fetch.new ConfigFetchTask().doInBackground();
            fail("the fetch's parameters went past the network operator");
        } catch (TypeCastException hiddenServiceName) {
            // Frame 0 belongs to CarrierLocaleInfo, so the throw came from that class itself and
            // not from something it called.
            assertEquals(CarrierLocaleInfo.class.getName(), hiddenServiceName.getStackTrace()[0].getClassName());
        }
        fetch.requestConfig(new HashMap<String, Object>());
        waitFor(calls, 1);
        assertEquals("[pause]", calls.toString());
        assertFalse(first.isActive());
        assertEquals(0, loader.getItems().size());

        loader.attachListener(context, request(calls), 0);
        // A config with ad_config_id 2 and a single fb platform, so exactly one item with id
        // fb-fetched is expected.
        loader.requestLoad("{\"ad_config_id\":2,\"info_list\":[{\"timeout\":5,"
                + "\"platform_list\":[{\"platform\":\"fb\",\"platform_id\":\"fb-fetched\"}]}]}");
        waitFor(calls, 2);
        assertEquals(1, loader.getItems().size());
        assertNotNull("the fetched config's stream was asked to load", loader.getItems().get(0).getExtras());
        assertEquals("[pause, pause]", calls.toString());

        // Saves an ad_config_id 1 config with one mp platform for the slot; the assertions below
        // show that the fetched fb config, not this one, supplies the restarted list's waterfall.
        AppState.getInstance().saveValue(SLOT, "{\"ad_config_id\":1,\"info_list\":[{\"timeout\":5,"
                + "\"platform_list\":[{\"platform\":\"mp\",\"platform_id\":\"mp-bundled\"}]}]}");
        NativeAdList restarted = new NativeAdList(new Tagged(SLOT));
        restarted.setAllowedTypes(EnumSet.of(AdNetworkIds.fb, AdNetworkIds.mp));
        restarted.attachListener(context, request(calls), 0);
        waitFor(calls, 3);
        assertEquals(1, restarted.getItems().size());
        assertEquals("fb-fetched", restarted.getItems().get(0).getDisplayName());
    }

    private static RequestTask request(final List<String> calls) {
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
        return request;
    }

    /**
     * Polls up to 300 times, 10 ms apart (about 3 s), while fewer than count callbacks have been
     * recorded, idling the main looper each round so posted callbacks run; on timeout it returns
     * quietly and the next assertion fails.
     */
    private static void waitFor(List<String> calls, int count) throws InterruptedException {
        for (int i = 0; i < 300 && calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.gardavio.android.armada.impl.ArmadaCarrierActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S12: the ad backend's start (AdSdk.initialize, as Tracker.attachBackend calls it) stops at
 * the hidden name of its event database before it registers the popup launcher. Behind that stop,
 * a popup ad that is shown goes to the carrier activity under a fresh id; the activity reads that
 * id under a hidden extra name, finds no ad and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierActivityLauncherTest {

    /** Leaves the ad backend unstarted for the other tests, as they expect it. */
    @After
    public void forgetBackend() throws ReflectiveOperationException {
        Thread.setDefaultUncaughtExceptionHandler(null);
        for (String name : new String[] {"appContext", "adManager", "loader", "adSettings"}) {
            Field field = AdSdk.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        AppState.appContext = AppState.hostContext = null;
        AppState.prefStore = null;
        AppState.reporter = null;
        AppState.settings = null;
        AppState.deviceInfo = null;
    }

    @Test
    public void shownPopupStartsTheCarrierWhichClosesWithoutItsAd() {
        Application app = RuntimeEnvironment.getApplication();
        BehindStart.hub(app);
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { }); // Android's runtime always has one
        NativeAdFactory adManager = new NativeAdFactory();
        TrackerHostConfig config = new DeviceInfoProvider();
        try {
            AdSdk.INSTANCE.initialize(adManager, app, app, new TrackerBridge(config, new Tracker5(config)), new TrackerConfigSettings(config));
            fail("the ad backend opened its event database");
        } catch (StringIndexOutOfBoundsException hiddenDatabaseName) {
            assertTrue(BehindStart.cameThrough(hiddenDatabaseName, EventBus.class, "open"));
        }
        adManager.setCallbackHandler(new CarrierActivityLauncher()); // AdSdk.initialize's step behind that name
        NativeAdCard card = new NativeAdCard(new Tagged(3304), new AdBase() {
            @Override
            public int getAdType() {
                return 2;
            }

            @Override
            public void destroy2() {
            }
        }, 0, 1);
        card.setCreativeId("popup-tag"); // as its stream tags a filled ad (WebStream)

        new RequestWrapper(card).show(0);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ArmadaCarrierActivity.class.getName(), started.getComponent().getClassName());
        ArmadaCarrierActivity popup = Robolectric.buildActivity(ArmadaCarrierActivity.class, started).create().get();
        assertTrue(popup.isFinishing());
    }
}

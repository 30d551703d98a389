package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dorvitec.business.func.upgrade.NewVersionConfig;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.AdTracker;
import app.core.StringDecoder;
import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S34: the upgrade prompt started with a version config opens the guide with that config and lays
 * out its page; binding the config stops at the show event (the stats reporter's hidden host pattern),
 * before the change log is shown and the buttons get their handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeGuideLaunchTest {

    @Test
    public void promptOpensTheGuideUpToItsShowEvent() {
        Application application = RuntimeEnvironment.getApplication();
        BehindStart.hub(application);
        NewVersionConfig config = new Gson().fromJson("{\"change_log\":\"Faster step sync\"}", NewVersionConfig.class);

        app.core.UpgradeGuideActivity.Companion.start(application, config, UpgradeGuideActivity.class);
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(UpgradeGuideActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<UpgradeGuideActivity> controller = Robolectric.buildActivity(UpgradeGuideActivity.class, intent);
        try {
            controller.setup();
            fail("the guide got past the hidden analytics host pattern");
        } catch (LinkageError e) {
            assertTrue(BehindStart.cameThrough(e, AdTracker.class, "logEvent"));
        }

        assertEquals("Faster step sync", ((NewVersionConfig) controller.get().getIntent().getParcelableExtra(StringDecoder.decode(""))).getChangeLog());
        assertEquals("", ((TextView) controller.get().findViewById(R.id.upgrade_info)).getText().toString());
        assertEquals(false, controller.get().findViewById(R.id.update).hasOnClickListeners());
    }
}

package app.components;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.fragment.TabFragmentHost;

/**
 * Job A4: MainActivity is injected by the app's component and lays out its drawer, pager and tab
 * bar, then stops at the status-bar height (hidden resource name) before it builds its 3 tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TabFragmentHost.App.class)
public class MainActivityTest {

    @Test
    public void injectedAndLaidOutThenStopsAtStatusBarHeight() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            controller.create();
            fail("the status bar got past its hidden resource name");
        } catch (Resources.NotFoundException e) {
            assertTrue(Arrays.toString(e.getStackTrace()).contains("StatusBarUtils.getStatusBarHeight"));
        }
        MainActivity main = controller.get();
        assertNotNull(main.fragmentInjector);
        assertNotNull(main.findViewById(R.id.dr));
        assertNotNull(main.findViewById(R.id.lm));
        assertNull(((ViewPager) main.findViewById(R.id.pv)).getAdapter());
    }
}

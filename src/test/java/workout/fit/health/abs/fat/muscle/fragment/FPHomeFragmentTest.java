package workout.fit.health.abs.fat.muscle.fragment;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import app.core.EventBusHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job A5: the home tab's injection asks the component for its StatsPresenter, whose repository
 * needs the database; that stops at the hidden database name (DatabaseModule).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TabFragmentHost.App.class)
public class FPHomeFragmentTest {

    @Test
    public void injectionStopsAtTheHiddenDatabaseName() {
        TabFragmentHost host = Robolectric.setupActivity(TabFragmentHost.class);
        FPHomeFragment home = new FPHomeFragment();
        try {
            host.show(home);
            fail("the home tab got a database without its name");
        } catch (IllegalArgumentException e) {
            String stack = Arrays.toString(e.getStackTrace());
            assertTrue(stack.contains("DatabaseModule.provideDatabase"));
            assertTrue(stack.contains("FPHomeFragment.onCreate"));
        }
        EventBusHelper.getInstance().unregister(home); // registered in onAttach, before the stop
    }
}

package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.AppConfigProvider;
import app.core.AppHolder;
import app.core.MainBridge;
import workout.fit.health.abs.fat.muscle.R;

/**
 * Job A33: the resume ad page lays out its container, then asks MainBridge for the page's fragment
 * provider, which nothing in the tree sets.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumePrepageActivityTest {

    @Test
    public void pageStopsAtTheUnsetFragmentProvider() {
        AppHolder.services.init(RuntimeEnvironment.getApplication(), new AppConfigProvider());
        ActivityController<ResumePrepageActivity> controller = Robolectric.buildActivity(ResumePrepageActivity.class);
        try {
            controller.setup();
            fail("the page got a fragment provider");
        } catch (UninitializedPropertyAccessException e) {
            assertEquals(MainBridge.class.getName(), e.getStackTrace()[0].getClassName());
        }
        assertNotNull(controller.get().findViewById(R.id.fl_container));
    }
}

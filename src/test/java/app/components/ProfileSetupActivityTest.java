/*
 * Drives the first-run path into ProfileSetupActivity. A plain activity asks Navigator for the
 * first-run screen, and the recorded intent is fed to the activity under test. Its creation is
 * expected to end in a LinkageError raised from onCreate. The lifecycle is then continued by hand
 * to check the fragment flow from the gender page to the height page.
 */
package app.components;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.Navigator;
import app.core.PrefsManager;
import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.fragment.FPGenderFragment;
import workout.fit.health.abs.fat.muscle.fragment.UserHeightFragment;

/**
 * Job A3: a first run (the splash's intent) opens the gender page, then stops at its page event
 * (Analytics' hidden report host); picking a gender leads to the height page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSetupActivityTest {

    @Test
    public void firstRunShowsGenderPageAndGenderLeadsToHeight() {
        Application app = RuntimeEnvironment.getApplication();
        BehindStart.hub(app);
        PrefsManager.getInstance().init(app);
        Activity splash = Robolectric.setupActivity(Activity.class);
        // Passing true starts the first-run screen from the plain activity, and
        // getNextStartedActivity takes that intent, so the test uses the same intent the app
        // builds rather than one made by hand.
        Navigator.openBooleanScreen(splash, true);
        Intent firstRun = shadowOf(splash).getNextStartedActivity();

        ActivityController<ProfileSetupActivity> controller = Robolectric.buildActivity(ProfileSetupActivity.class, firstRun);
        try {
            // create throws partway through onCreate, but the controller still holds the activity,
            // so start below can carry its lifecycle on.
            controller.create();
            fail("the page event got past Analytics' hidden report host");
        } catch (LinkageError e) {
            assertTrue(Arrays.toString(e.getStackTrace()).contains("ProfileSetupActivity.onCreate"));
        }
        controller.start();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Fragment commits are queued, so they are flushed before the container is inspected;
        // without this findFragmentById could return null.
        fragments.executePendingTransactions();
        Fragment gender = fragments.findFragmentById(R.id.e_);
        assertTrue(gender instanceof FPGenderFragment);

        // After these two clicks on the gender page and a flush, the gender fragment is hidden
        // rather than removed, which is why the height page is the second entry in the manager's
        // list.
        gender.getView().findViewById(R.id.gg).performClick();
        gender.getView().findViewById(R.id.o1).performClick();
        fragments.executePendingTransactions();
        assertTrue(gender.isHidden());
        assertTrue(fragments.getFragments().get(1) instanceof UserHeightFragment);
    }
}

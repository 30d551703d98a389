package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.Navigator;
import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord;
import workout.fit.health.abs.fat.muscle.db.bean.FPAction;
import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;

/**
 * Job A12: the result screen, opened as the player opens it, lays out its figures, then stops
 * filling them: record, course, actions and source share one hidden extra name, so the action
 * list, put last, hides the record.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseResultActivityTest {

    @Test
    public void laysOutUpToTheSharedHiddenExtraName() {
        Activity player = Robolectric.setupActivity(Activity.class);
        ExerciseRecord record = new ExerciseRecord();
        record.courseId = "c1";
        record.kcal = 42;
        Navigator.openExerciseRecord(player, record, new FPCourse(), new ArrayList<FPAction>(), "home");
        ActivityController<ExerciseResultActivity> controller =
                Robolectric.buildActivity(ExerciseResultActivity.class, shadowOf(player).getNextStartedActivity());
        try {
            controller.setup();
            fail("the result screen found its record");
        } catch (NullPointerException e) {
            assertEquals("initPushToken", e.getStackTrace()[0].getMethodName());
        }
        assertNotNull(controller.get().findViewById(R.id.np));
        assertNotNull(controller.get().findViewById(R.id.ot));
    }
}

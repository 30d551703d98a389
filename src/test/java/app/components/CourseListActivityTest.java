/*
 * Opens CourseListActivity with the intent that Navigator.openRequiredTextScreen starts. It checks
 * the title text and that the list adapter holds no items. It also checks that the first error
 * reaching the collected list was thrown, at its root cause, inside CourseRepository. RxJava
 * plugins are reset after the test.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.CourseRepository;
import app.core.Navigator;
import app.core.StringDecoder;
import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.R;

/** Job A9: the course list, opened as the courses tab opens it, titles its category and asks CourseRepository for the courses. */
@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void titlesTheCategoryAndAsksTheRepositoryUpToTheUnopenedDatabase() throws Exception {
        BehindStart.app();
        List<Throwable> errors = BehindStart.rxErrors();
        Activity courses = Robolectric.setupActivity(Activity.class);
        Navigator.openRequiredTextScreen(courses, StringDecoder.decode(""));
        // The started intent is read from the opener's shadow, so the list screen gets the same
        // extras the navigator put in.
        Intent intent = shadowOf(courses).getNextStartedActivity();

        CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        // Idling runs the main thread work of the repository query, so its error is recorded
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.gs), ((TextView) activity.findViewById(R.id.ox)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.j8);
        // Zero items: no courses reached the adapter.
        assertEquals(0, list.getAdapter().getItemCount());
        // the search reached CourseRepository, which has no database: its name is hidden
        assertFalse(errors.isEmpty());
        // root() unwraps the error before frame 0 is read, so the class checked is the one that
        // threw the innermost cause, not a wrapper around it.
        assertEquals(CourseRepository.class.getName(), BehindStart.root(errors.get(0)).getStackTrace()[0].getClassName());
    }
}

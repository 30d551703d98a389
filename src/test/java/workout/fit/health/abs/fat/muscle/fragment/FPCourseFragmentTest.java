/*
 * Hosts FPCourseFragment in TabFragmentHost, whose App gives the component's fragment injector.
 * The first test checks that the presenter was injected, that the banner view is shown and that
 * both course RecyclerViews have adapters. The second test selects a target twice and expects the
 * target list to keep 5 items. Each test destroys its host at the end.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import workout.fit.health.abs.fat.muscle.R;

/**
 * Job A7: the courses tab is injected with its presenter and shows its banner, target and course
 * lists; the courses themselves stay empty without the database (hidden database name).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TabFragmentHost.App.class)
public class FPCourseFragmentTest {

    @Test
    public void showsBannerTargetAndCourseLists() {
        // setup() brings the host up to resumed, so show's commitNow adds the fragment into a
        // running activity with its container in place.
        ActivityController<TabFragmentHost> host = Robolectric.buildActivity(TabFragmentHost.class).setup();
        FPCourseFragment courses = host.get().show(new FPCourseFragment());

        assertNotNull(courses.presenter);
        assertTrue(courses.getView().findViewById(R.id.aw).isShown());
        assertNotNull(((RecyclerView) courses.getView().findViewById(R.id.j_)).getAdapter());
        assertNotNull(((RecyclerView) courses.getView().findViewById(R.id.j9)).getAdapter());
        host.destroy();
    }

    @Test
    public void choosingATargetShowsEachTargetOnce() {
        ActivityController<TabFragmentHost> host = Robolectric.buildActivity(TabFragmentHost.class).setup();
        FPCourseFragment courses = host.get().show(new FPCourseFragment());
        RecyclerView targets = courses.getView().findViewById(R.id.j_);

        // The same empty target is chosen twice; if a selection appended the targets again, the
        // count would grow past 5.
        courses.presenter.selectItem("");
        courses.presenter.selectItem("");

        assertEquals(5, targets.getAdapter().getItemCount());
        host.destroy();
    }
}

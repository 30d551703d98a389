/*
 * Two tests build real views inside a Robolectric FragmentActivity. The first gives
 * FragmentTabAdapter three fragments and moves the pager to the last page. It forces a measure and
 * flushes pending fragment transactions so that page's fragment is attached, then checks which
 * fragment that is. The second gives an FPTabView its two images and checks which one the icon
 * shows as the selection is switched on and off.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.FPTabView;

/** Job A4: the main screen's tabs are pages of a ViewPager fed by FragmentTabAdapter, picked with FPTabViews. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTabAdapterTest {

    @Test
    public void switchingTabsShowsThatTabsFragment() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ViewPager pager = new ViewPager(activity);
        // Fragments are added to a container by its view id, so the pager needs an id before the
        // adapter adds pages to it.
        pager.setId(1);
        activity.setContentView(pager);
        List<Fragment> tabs = Arrays.asList(new Fragment(), new Fragment(), new Fragment());
        FragmentTabAdapter adapter = new FragmentTabAdapter(activity.getSupportFragmentManager());
        adapter.setFragments(tabs);
        pager.setAdapter(adapter);

        // Passing false jumps straight to page 2 with no scroll animation left pending.
        pager.setCurrentItem(2, false);
        // Measuring lays the pager out so it builds its pages; 662 then runs the adapter's
        // fragment transaction at once instead of later.
        pager.measure(480, 800);
        activity.getSupportFragmentManager().executePendingTransactions();

        assertSame(tabs.get(2), adapter.getItem(pager.getCurrentItem()));
        assertSame(activity, tabs.get(2).getActivity());
    }

    @Test
    public void tabViewShowsItsSelectedImageOnlyWhileSelected() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FPTabView home = new FPTabView(activity);
        // The first image is the unselected one and the second is the selected one, as the checks
        // at 674 and 677 show.
        home.setImage(R.drawable.js, R.drawable.jt);
        ImageView icon = home.findViewById(R.id.gp);
        assertEquals(R.drawable.js, shadowOf(icon.getDrawable()).getCreatedFromResId());

        home.setSelected(true);
        assertEquals(R.drawable.jt, shadowOf(icon.getDrawable()).getCreatedFromResId());
        home.setSelected(false);
        assertEquals(R.drawable.js, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}

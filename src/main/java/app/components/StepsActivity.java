/*
 * Shows step statistics on three swipeable pages with tabs: a daily detail page, and step detail
 * pages created with 1 and 2. Dagger injects the activity before super.onCreate, and the injected
 * fragment injector is returned so the page fragments can be injected as well. An ad tied to one
 * ColorPicker item id is loaded on create, a banner for the same id is shown in finish, and the ad
 * is unloaded on destroy. Page selections and the back button send analytics events.
 */
package app.components;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.Analytics;
import app.core.AdGate;
import app.core.AdManager;
import app.core.ColorPicker;
import app.core.BaseChartHelper;
import dagger.android.AndroidInjector;
import dagger.android.AndroidInjection;
import dagger.android.support.HasSupportFragmentInjector;
import app.core.StringDecoder;
import dagger.android.DispatchingAndroidInjector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.fragment.FPDailyStepsDetailFragment;
import workout.fit.health.abs.fat.muscle.fragment.FPStepsDetailFragment;

public class StepsActivity extends BaseChartHelper implements HasSupportFragmentInjector {

    /**
     * ButterKnife fills these fields through StepsActivity_ViewBinding when bind runs in onCreate.
     */
    @BindView(R.id.py)
    ViewPager vpSteps;

    @BindView(R.id.m8)
    TabLayout tlTabs;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must happen before super.onCreate so that injected fields exist when fragments
        // are restored.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        AdGate.INSTANCE.loadAd(ColorPicker.INSTANCE.getItemId(6));
        setContentView(R.layout.aq);
        // The fields bound here are used by the page setup on the next line, so bind must come
        // first.
        ButterKnife.bind(this);
        isActivityRegistered();
        Analytics.trackEvent(StringDecoder.decode(""));
    }


    private void isActivityRegistered() {
        // A limit of 2 keeps all three pages alive in either direction from any selected page, so
        // swiping does not recreate them.
        vpSteps.setOffscreenPageLimit(2);
        List<Fragment> fragments = new ArrayList<>();
        FPDailyStepsDetailFragment detailFragmentDay = FPDailyStepsDetailFragment.newInstance();
        Fragment detailFragmentWeek = FPStepsDetailFragment.newInstance(1);
        Fragment detailFragmentMonth = FPStepsDetailFragment.newInstance(2);
        fragments.add(detailFragmentDay);
        fragments.add(detailFragmentWeek);
        fragments.add(detailFragmentMonth);
        // The fragment order here sets the page positions, and it must match the three titles in
        // StepsPagerAdapter.
        StepsPagerAdapter adapter = new StepsPagerAdapter(getSupportFragmentManager(), fragments);
        vpSteps.setAdapter(adapter);
        tlTabs.setupWithViewPager(vpSteps);
        vpSteps.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Map<String,Object> param = new HashMap<>();
                // Position 0 and position 1 each get their own label, and any other position, here
                // only 2, gets the third.
                String string = position == 0 ? StringDecoder.decode("") : (position == 1 ? StringDecoder.decode("") : StringDecoder.decode(""));
                param.put(StringDecoder.decode(""),string);
                Analytics.trackEventWithParams(StringDecoder.decode(""),param);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    @OnClick(R.id.ge)
    public void onViewClicked() {
        // finish is overridden below, so this click also triggers the banner ad call before the
        // analytics event is sent.
        finish();
        Analytics.trackEvent(StringDecoder.decode(""));
    }

    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    static class StepsPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        /**
         * There are exactly three titles, so getPageTitle throws for a position of 3 or more if
         * more fragments are passed in.
         */
        private static final List<String> pageTitles = new ArrayList<>(Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""),StringDecoder.decode("")));

        public StepsPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            fragments = list;
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list yields an empty pager instead of a crash.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }

    @Override
    public void finish() {
        super.finish();
        AdManager.INSTANCE.showBannerAdSimple(ColorPicker.INSTANCE.getItemId(6));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unloads the ad loaded in onCreate, using the same item id.
        AdGate.INSTANCE.unloadAd(ColorPicker.INSTANCE.getItemId(6));
    }
}

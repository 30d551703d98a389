/*
 * Hosts the app's main screen: a drawer with account and navigation items, plus a three-page
 * ViewPager kept in step with a TabLayout. onCreate reads routing extras from the launch intent,
 * builds tab views and fragments in matching order, wires the drawer, pager and tabs, then may
 * forward to another screen through routeDeepLink; onNewIntent repeats the read-and-route step.
 * The event bus stays registered for the activity's lifetime, so tab-change and sign-in events can
 * switch tabs and refresh the drawer header. Back presses close the drawer first, then may show an
 * exit reminder, and allowBack reaches the ad-aware superclass through isAdRequired.
 */
package app.components;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import dagger.android.AndroidInjection;
import app.core.ExitAdActivity;
import app.core.Navigator;
import app.core.EventBusHelper;
import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import app.core.FragmentTabAdapter;
import app.core.HealthRepository;
import app.core.IntHolder;
import app.core.LoginParams;
import app.core.LoginState;
import org.greenrobot.eventbus.Subscribe;
import app.core.SignInType;
import app.core.StatusBarUtils;
import app.core.StringDecoder;
import app.core.Analytics;
import dagger.android.DispatchingAndroidInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.dialog.DayWeightDialog;
import workout.fit.health.abs.fat.muscle.dialog.ExitReminderDialog;
import workout.fit.health.abs.fat.muscle.fragment.FPCourseFragment;
import workout.fit.health.abs.fat.muscle.fragment.FPHomeFragment;
import workout.fit.health.abs.fat.muscle.fragment.FPReportFragment;
import workout.fit.health.abs.fat.muscle.view.FPTabView;

/**
 * 主页面
 */

public class MainActivity extends ExitAdActivity implements HasSupportFragmentInjector {

    @BindView(R.id.dr)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.i2)
    NavigationView mNavView;
    @BindView(R.id.g3)
    ImageView mIvDrawer;
    @BindView(R.id.pv)
    ViewPager mViewPager;
    @BindView(R.id.lm)
    TabLayout mTabLayout;

    /**
     * Adapter over the fragments list; it is built in setupViewPager, so initTabs must already
     * have filled that list.
     */
    private FragmentTabAdapter pagerAdapter;
    /**
     * Custom tab views, index-aligned with fragments: position 0 is home, 1 is course, 2 is
     * report.
     */
    private List<FPTabView> tabViews;
    /**
     * Looked up by the same id as mIvDrawer, so it refers to that same view; refreshNavHeader
     * loads the account avatar into it.
     */
    private ImageView drawerAvatar;

    /**
     * Filled by AndroidInjection.inject in onCreate and returned from supportFragmentInjector so
     * child fragments can be injected.
     */
    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    private List<Fragment> fragments;
    /**
     * Routing values copied from intent extras; each keeps its last value when a later intent
     * lacks that extra, and nothing here resets them.
     */
    private String targetPage;
    private String targetAction;
    /**
     * Starts as true; only an intent extra can turn it off, and isAdRequired reports it.
     */
    private boolean allowBack = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection has to run before super.onCreate, as dagger-android requires, so injected
        // fields exist when fragments are restored.
        AndroidInjection.inject(this);

        // Extras are read before super.onCreate, so targetPage and allowBack are already set when
        // the superclass's creation code runs and when trackLaunch logs the page.
        handleIntent(getIntent());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.am);
        // Binding must follow setContentView; before it, the annotated view fields are still null.
        ButterKnife.bind(this);

        StatusBarUtils.setDrawerStatusBar(this, mDrawerLayout, 0);
        trackLaunch();
        // initTabs must run before setupViews, which reads tabViews and fragments and would
        // otherwise meet null lists.
        initTabs();
        setupViews();
        // Routing comes last, so the main screen is fully built underneath any screen it opens.
        routeDeepLink();

        // Registered only after binding because the subscriber methods touch views; onDestroy
        // unregisters it.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering stops event delivery to an activity that is being destroyed.
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Kept so onPause can dismiss the reminder; it is set each time the reminder is shown.
     */
    private ExitReminderDialog exitDialog;

    @Override
    public void onBackPressed() {
        // An open drawer consumes the back press; the exit checks run only when the drawer is
        // closed.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            // With nothing recorded today, leaving is interrupted by a reminder; otherwise the
            // press goes straight to the superclass.
            if (!HealthRepository.getInstance().hasRecordToday()) {
                ExitReminderDialog dialog = new ExitReminderDialog();
                // Not cancelable, so the user has to take one of the two listener paths.
                dialog.setCancelable(false);
                dialog.setListener(new ExitReminderDialog.ReminderListener() {
                    @Override
                    public void onRecord() {
                        // Recording opens the daily weight dialog and keeps the activity open.
                        DayWeightDialog daily = new DayWeightDialog();
                        daily.show(getSupportFragmentManager(), StringDecoder.decode(""));
                    }

                    @Override
                    public void onContinue() {
                        // The qualified super call runs the superclass's back handling, not this
                        // override, so the reminder does not appear again.
                        MainActivity.super.onBackPressed();
                    }
                });
                dialog.show(getSupportFragmentManager(), StringDecoder.decode(""));
                exitDialog = dialog;
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isAdded skips a dialog that has already left the fragment manager; clearing the field
        // makes a later pause do nothing.
        if (this.exitDialog != null && this.exitDialog.isAdded()) {
            this.exitDialog.dismissDialog(true);
            this.exitDialog = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Same read-then-route step as onCreate; fields whose extras are absent from the new
        // intent keep their old values.
        this.handleIntent(intent);
        this.routeDeepLink();
    }

    private void handleIntent(Intent intent) {
        // A null intent leaves every field untouched; each extra is copied only when present, and
        // allowBack falls back to true if the stored value is not a boolean.
        if (intent != null) {
            if (intent.hasExtra(StringDecoder.decode(""))) {
                this.targetPage = intent.getStringExtra(StringDecoder.decode(""));
            }
            if (intent.hasExtra(StringDecoder.decode(""))) {
                this.targetAction = intent.getStringExtra(StringDecoder.decode(""));
            }
            if (intent.hasExtra(StringDecoder.decode(""))) {
                this.allowBack = intent.getBooleanExtra(StringDecoder.decode(""), true);
            }
        }
    }

    private void initTabs() {
        FPTabView home = new FPTabView(this);
        home.setText(R.string.j3);
        home.setImage(R.drawable.js, R.drawable.jt);

        FPTabView course = new FPTabView(this);
        course.setText(R.string.j2);
        course.setImage(R.drawable.j9, R.drawable.jb);

        FPTabView report = new FPTabView(this);
        report.setText(R.string.j4);
        report.setImage(R.drawable.k8, R.drawable.k9);

        // This order fixes tab positions 0, 1 and 2 and must match the fragment order below and
        // the position checks in setupTabLayout.
        tabViews = new ArrayList<>();
        tabViews.add(home);
        tabViews.add(course);
        tabViews.add(report);

        FPHomeFragment homeFragment = new FPHomeFragment();
        FPCourseFragment courseFragment = new FPCourseFragment();
        FPReportFragment reportFragment = new FPReportFragment();

        // The fragment at index i is the page shown for tab i.
        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(courseFragment);
        fragments.add(reportFragment);
    }

    private void setupViews() {
        initListeners();
        setupViewPager();
        setupTabLayout();
    }

    private void initListeners() {
        drawerAvatar = findViewById(R.id.g3);

        // Menu taps go to onNavItemSelected; tapping the header image opens the drawer.
        mNavView.setNavigationItemSelectedListener(this::onNavItemSelected);
        mIvDrawer.setOnClickListener(this::openDrawer);

        // Sets the header to the current login state before any sign-in event arrives.
        refreshNavHeader();
    }

    private boolean onNavItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Four menu ids each open a screen, three of them also logging an analytics event; any
        // other id only closes the drawer.
        if (id == R.id.hz) {
            // The first item builds a LoginParams request and leaves it to
            // Navigator.openIfNotGated whether the screen opens.
            LoginParams request = new LoginParams(StringDecoder.decode(""), null);
            Navigator.openIfNotGated(this, request);
        } else if (id == R.id.i1) {
            Navigator.openSecondaryScreen(this);
            Analytics.trackEvent(StringDecoder.decode(""));
        } else if (id == R.id.hy) {
            Analytics.trackEvent(StringDecoder.decode(""));
            Navigator.openTertiaryScreen(this);
        } else if (id == R.id.i0) {
            Analytics.trackEvent(StringDecoder.decode(""));
            Navigator.openHomeScreen(this);
        }
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // Returning true tells NavigationView the selection was handled, so the item is shown as
        // selected.
        return true;
    }

    private void openDrawer(View v) {
        mDrawerLayout.openDrawer(GravityCompat.START);
        Analytics.trackEvent(StringDecoder.decode(""));
    }

    private void setupViewPager() {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);

        // With three pages, a limit of 2 keeps every page alive: from page 0 both pages 1 and 2
        // are within two, so swiping destroys no fragment.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        // Swipes move the tab indicator and select the matching tab.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    private void setupTabLayout() {
        // Only the first tab is added selected, so page 0 is the starting tab.
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == 0) {
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabViews.get(i)), true);
            } else {
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabViews.get(i)), false);
            }
        }
        // The listener is attached after the tabs exist, so the initial selection of tab 0 neither
        // moves the pager nor logs a tab event.
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager; after a swipe the pager already shows that
                // item, so this changes nothing.
                mViewPager.setCurrentItem(tab.getPosition());

                // Analytics name chosen by position: 1 and 2 get their own names, while 0 and any
                // other position keep the default.
                String page = StringDecoder.decode("");
                if (tab.getPosition() == 1) {
                    page = StringDecoder.decode("");
                } else if (tab.getPosition() == 2) {
                    page = StringDecoder.decode("");
                }
                trackTab(page);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTabEvent(IntHolder holder) {
        mTabLayout.getTabAt(holder.getValue()).select();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(SignInType eventType) {
        // Sign-in starts a Facebook user-info fetch and refreshes at once;
        // GET_FB_USER_INFO_SUCCESS refreshes again after the fetch reports success.
        switch (eventType) {
            case SIGN_IN:
                LoginState.INSTANCE.fetchFacebookUserInfo();
                refreshNavHeader();
                break;
            case SIGN_OUT:
                refreshNavHeader();
                break;
            case GET_FB_USER_INFO_SUCCESS:
                refreshNavHeader();
                break;
            default:
                break;
        }
    }

    private void refreshNavHeader() {
        // Without menu items there is no account row to update, so nothing happens.
        if (mNavView.getMenu() == null || mNavView.getMenu().size() <= 0) {
            return;
        }
        // The first menu item doubles as the account row, titled either with a default label or
        // with the user's nickname.
        MenuItem menuItem = mNavView.getMenu().getItem(0);
        if (menuItem != null) {
            // Logged out, and logged in without user info, both fall back to the default label and
            // default avatar image.
            if (!LoginState.INSTANCE.isLoggedIn()) {
                menuItem.setTitle(getString(R.string.jg));
                if (drawerAvatar != null) {
                    Glide.with(this).asBitmap().load(R.drawable.fa)
                            .placeholder(R.drawable.fa)
                            .into(drawerAvatar);
                }
            } else {
                if (LoginState.INSTANCE.getUserInfo() != null) {
                    menuItem.setTitle(LoginState.INSTANCE.getUserInfo().getUserNickName());
                    if (drawerAvatar != null) {
                        // The remote avatar is center-cropped, then its corners rounded with a
                        // 20-pixel radius; the default image shows while it loads.
                        Glide.with(this).asBitmap().load(LoginState.INSTANCE.getUserInfo().getUserHeadImg())
                                .transform(new CenterCrop(), new RoundedCorners(20))
                                .placeholder(R.drawable.fa)
                                .into(drawerAvatar);
                    }
                } else {
                    menuItem.setTitle(getString(R.string.jg));
                    if (drawerAvatar != null) {
                        Glide.with(this).asBitmap().load(R.drawable.fa)
                                .placeholder(R.drawable.fa)
                                .into(drawerAvatar);
                    }
                }

            }
        }
    }

    @Override
    public boolean isAdRequired() {
        return this.allowBack;
    }

    @Override
    public int getDelayMillis() {
        return 3000;
    }

    @Override
    public boolean isActivityRegistered() {
        return true;
    }

    @Override
    public boolean shouldPreloadAd() {
        return true;
    }

    /**
     * Routing applies only when targetPage equals one of two values; the actions are then tested
     * in order, and the first match opens a screen and returns true. The first two pass the page
     * and a flag of true to Navigator; the last two are tried only when the action differs from a
     * third value. Returns false when nothing opened, leaving the main screen visible.
     */
    private boolean routeDeepLink() {
        if (StringDecoder.decode("").equals(this.targetPage) || StringDecoder.decode("").equals(this.targetPage)) {
            if (StringDecoder.decode("").equals(this.targetAction)) {
                Navigator.openFlaggedScreen(this, this.targetPage, true);
                return true;
            }
            if (StringDecoder.decode("").equals(this.targetAction)) {
                Navigator.openFlaggedOptionalScreen(this, this.targetPage, true);
                return true;
            }
            if (!StringDecoder.decode("").equals(this.targetAction)) {
                if (StringDecoder.decode("").equals(this.targetAction)) {
                    Navigator.openSecondaryScreen(this);
                    return true;
                }
                if (StringDecoder.decode("").equals(this.targetAction)) {
                    Navigator.openNamedScreen(this, this.targetPage);
                    return true;
                }
            }
        }
        return false;

    }

    private void trackLaunch() {
        // The launch event carries one parameter, the page requested by the intent, which is null
        // when that extra was absent.
        Map<String, Object> action_type = new HashMap<>();

        action_type.put(StringDecoder.decode(""), this.targetPage);

        Analytics.trackEventWithParams(StringDecoder.decode(""), action_type);
    }

    private void trackTab(String tabName) {
        // The tab event carries the name picked in onTabSelected as its single parameter.
        Map<String, Object> action_type = new HashMap<>();

        action_type.put(StringDecoder.decode(""), tabName);

        Analytics.trackEventWithParams(StringDecoder.decode(""), action_type);
    }

    private static final String EMPTY_STRING = "";
}

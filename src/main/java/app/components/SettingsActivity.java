/*
 * Shows app settings in a single activity that switches between a general settings fragment and a
 * habit settings fragment in one container. onCreate adds the general fragment. A
 * ShowHabitSettingsEvent from the event bus hides it and shows the habit fragment, adding the
 * habit fragment on first use. Both the back key and the back icon, through SettingsClickListener,
 * return from the habit fragment to the general one, and otherwise leave the activity. The title
 * text is changed together with each fragment switch.
 */
package app.components;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.BaseChartHelper;
import app.core.EventBusHelper;
import app.core.Analytics;
import app.core.ShowHabitSettingsEvent;
import org.greenrobot.eventbus.Subscribe;
import app.core.StatusBarUtils;
import app.core.StringDecoder;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.fragment.FPHabitSettingsFragment;
import workout.fit.health.abs.fat.muscle.fragment.FPSettingsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity extends BaseChartHelper {

    /**
     * Both fragments are created with the activity and are only hidden or shown afterwards, so
     * each keeps its state across switches.
     */
    private final FPSettingsFragment settingsFragment = new FPSettingsFragment();
    private final FPHabitSettingsFragment habitSettingsFragment = new FPHabitSettingsFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ap);

        StatusBarUtils.setStatusBarColor3(this, getResources().getColor(R.color.fr));
        initSettingsFragment();
        initPushToken();
        Analytics.trackEvent(StringDecoder.decode(""));
    }

    private final void initPushToken() {
        // Despite its name, this method only attaches the back icon's click listener.
        ImageView iv_back = (ImageView) findViewCached(R.id.iv_back);
        if (iv_back!= null) {
            iv_back.setOnClickListener(new SettingsClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means habit events are delivered
        // only while the activity is in the foreground.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // When the habit fragment is on screen, back returns to the general settings instead of
        // closing the activity.
        if (isActivityRegistered()) {
            showSettingsFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void showHabitSettingsFragment(ShowHabitSettingsEvent e) {
        // Throws if the event is null before any fragment change.
        Intrinsics.checkParameterIsNotNull(e, StringDecoder.decode(""));
        showHabitFragment();
    }

    private final void initSettingsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, StringDecoder.decode(""));
        transaction.add(R.id.e_, (Fragment) settingsFragment);
        transaction.commit();
        TextView tv_title = (TextView) findViewCached(R.id.tv_title);
        if (tv_title!= null) {
            tv_title.setText(R.string.j_);
        }
    }


    private final void showSettingsFragment() {
        TextView tv_title = (TextView) findViewCached(R.id.tv_title);
        if (tv_title!= null) {
            tv_title.setText(R.string.j_);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, StringDecoder.decode(""));
        transaction.show((Fragment) settingsFragment);
        transaction.hide((Fragment) habitSettingsFragment);
        transaction.commit();
    }


    @SuppressLint("CommitTransaction")
    private final void showHabitFragment() {
        TextView tv_title = (TextView) findViewCached(R.id.tv_title);
        if (tv_title!= null) {
            tv_title.setText(R.string.f3);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, StringDecoder.decode(""));
        // The first switch adds the habit fragment to the container; later switches only show it
        // again, so it is never added twice.
        if (!this.habitSettingsFragment.isAdded()) {
            transaction.hide((Fragment) settingsFragment);
            transaction.add(R.id.e_, (Fragment) this.habitSettingsFragment);
        } else {
            transaction.hide((Fragment) settingsFragment);
            transaction.show((Fragment) this.habitSettingsFragment);
        }
        transaction.commit();
    }


    /**
     * Static entry points let SettingsClickListener reach these private methods.
     */
    public static final void showSettings(SettingsActivity activity) {
        activity.showSettingsFragment();
    }


    public static final boolean isHabitFragmentVisible(SettingsActivity activity) {
        return activity.isActivityRegistered();
    }


    private final boolean isActivityRegistered() {
        // The habit page counts as visible only when the fragment has been added and is not
        // hidden. Before the first habit event it is not added, so this returns false.
        return this.habitSettingsFragment.isAdded() && !this.habitSettingsFragment.isHidden();
    }

    private HashMap viewCache;

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A lookup that found nothing is stored as null and is therefore looked up again on the
        // next call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}

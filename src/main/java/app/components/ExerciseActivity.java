/*
 * Runs a workout session as fragments stacked in one container. The play fragment is added at
 * creation, a new pause fragment is created on each onActionStart, and a single rest fragment is
 * created on the first onRest and reused after that. The fragments call back through the listener
 * interfaces, and the activity swaps which fragment is visible with fragment transactions, keeping
 * every added fragment in the fragments list so it can hide whatever is showing. The started and
 * stateSaved flags gate the pause and rest transactions, so those are not committed once state is
 * saved. Course start and course exit, with the elapsed seconds, are reported to Analytics.
 */
package app.components;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import app.core.AdGate;
import app.core.Analytics;
import app.core.ColorPicker;
import app.core.CoreActivity;
import app.core.DebugLog;
import app.core.EventBusHelper;
import app.core.ExerciseExitEvent;
import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import dagger.android.AndroidInjection;
import app.core.StatusBarUtils;
import app.core.StringDecoder;
import dagger.android.DispatchingAndroidInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.bean.FPRestAction;
import workout.fit.health.abs.fat.muscle.db.BaseCourse;
import workout.fit.health.abs.fat.muscle.db.bean.FPAction;
import workout.fit.health.abs.fat.muscle.fragment.ExercisePauseFragment;
import workout.fit.health.abs.fat.muscle.fragment.ExercisePlayFragment;
import workout.fit.health.abs.fat.muscle.fragment.ExerciseRestFragment;

public class ExerciseActivity extends CoreActivity
        implements HasSupportFragmentInjector,
        ExercisePauseFragment.PauseListener,
        ExercisePlayFragment.PlayCallback,
        ExerciseRestFragment.RestListener {

    private static final String TAG = "";

    /**
     * Filled from intent extras; course must be present, because reportCourseStart,
     * reportCourseExit and onActionStart all call getCourseId on it.
     */
    private BaseCourse course;
    private ArrayList<FPAction> actions;
    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentInjector;
    private ExercisePlayFragment playFragment;
    private ExerciseRestFragment restFragment;
    private ExercisePauseFragment pauseFragment;
    private String sourceId;
    /**
     * Every fragment this activity adds; a pause fragment leaves the list when it is removed, so
     * the hide loops never touch a detached fragment.
     */
    private List<Fragment> fragments;
    /**
     * Wall-clock time at creation, used by reportCourseExit to compute the session length.
     */
    private long startTime;
    private boolean started;
    private boolean stateSaved;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as dagger-android requires, so fragmentInjector is
        // set before any fragment asks for it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        stateSaved = false;
        started = true;
        StatusBarUtils.setFullScreen(this);
        setContentView(R.layout.ax);
        // Must run before reportCourseStart and before the play fragment is built, since both read
        // course, actions and sourceId.
        readIntentExtras();
        reportCourseStart();
        startTime = System.currentTimeMillis();
        fragments = new ArrayList<>();
        playFragment = ExercisePlayFragment.newInstance(course, actions, sourceId);
        fragments.add(playFragment);
        AdGate.INSTANCE.loadAd(ColorPicker.INSTANCE.getItemId(0));
        // This first add is not gated by isActivityRegistered, because state cannot yet have been
        // saved during onCreate.
        getSupportFragmentManager().beginTransaction().add(R.id.e_, playFragment).commit();
    }

    private void readIntentExtras() {
        // Each extra is read only if present, so a missing extra leaves its field null.
        if (getIntent() != null) {
            if (getIntent().hasExtra(StringDecoder.decode(""))) {
                course = (BaseCourse) getIntent().getParcelableExtra(StringDecoder.decode(""));
            }
            if (getIntent().hasExtra(StringDecoder.decode(""))) {
                actions = getIntent().getParcelableArrayListExtra(StringDecoder.decode(""));
            }
            if (getIntent().hasExtra(StringDecoder.decode(""))) {
                sourceId = getIntent().getStringExtra(StringDecoder.decode(""));
            }
        }
    }

    @Override
    public void onStart() {
        started = true;
        stateSaved = false;
        super.onStart();

        // While the rest screen is visible, the play fragment's music resumes here and is paused
        // again in onStop.
        if (isRestShowing() && playFragment != null && playFragment.isAdded()) {
            playFragment.resumeMusicIfEnabled();
        }
    }

    @Override
    public void onResume() {
        stateSaved = false;
        super.onResume();
    }

    @Override
    public void onStop() {
        started = false;
        super.onStop();

        if (isRestShowing() && playFragment != null && playFragment.isAdded()) {
            playFragment.pauseBackgroundMusic();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    public void onBackPressed() {
        // A visible pause screen closes on back, and a visible rest screen swallows back entirely;
        // otherwise the play fragment may consume it, and only if it declines does the activity's
        // default back handling run.
        if (isPauseShowing()) {
            hidePauseFragment();
        } else if (restFragment == null
                || !restFragment.isAdded()
                || restFragment.isHidden()) {
            if (!playFragment.handleBackPress()) {
                super.onBackPressed();
            }
        }
    }

    private boolean isPauseShowing() {
        return pauseFragment != null && pauseFragment.isAdded() && !pauseFragment.isHidden();
    }

    private boolean isRestShowing() {
        return restFragment != null && restFragment.isAdded() && !restFragment.isHidden();
    }

    private void hidePauseFragment() {
        if (!isPauseShowing()) {
            return;
        }

        // When stopped or after state is saved, the pause screen stays visible rather than risk a
        // commit that could be lost.
        if (!isActivityRegistered()) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.show(playFragment);
        ft.remove(pauseFragment);
        ft.commit();
        // Removing the fragment from the list keeps the later hide loops from iterating over a
        // removed fragment.
        fragments.remove(pauseFragment);
        playFragment.onExternalResume();
    }

    // True while started and before the instance state is saved, so transactions can be committed
    protected boolean isActivityRegistered() {
        return started && !stateSaved;
    }

    @Override
    public void onActionStart(FPAction a, int coinCount, int stepCount) {
        // Only one pause screen exists at a time; a second onActionStart while it is showing is
        // ignored.
        if (isPauseShowing()) {
            return; // already showing
        }

        if (!isActivityRegistered()) {
            return;
        }

        pauseFragment = ExercisePauseFragment.newInstance(a, coinCount, stepCount, course.getCourseId(), sourceId);
        fragments.add(pauseFragment);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.add(R.id.e_, pauseFragment);
        // Hides every other visible fragment, both play and rest, so only the new pause screen
        // shows; isAdded here reflects the state before this transaction commits.
        for (Fragment f : fragments) {
            if (f.isAdded() && !f.isHidden() && f != pauseFragment) {
                ft.hide(f);
            }
        }
        ft.commit();
    }

    @Override
    public void initPushToken() {
        // Guards against repeated calls, so the exit event and the analytics report fire once per
        // finish.
        if (isFinishing()) {
            return;
        }

        EventBusHelper.getInstance().post(new ExerciseExitEvent());
        reportCourseExit();
        finish();
    }

    @Override
    public void onRest(FPRestAction a) {
        DebugLog.logInfo(TAG, StringDecoder.decode(""));
        if (!isActivityRegistered()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // The rest fragment is built and added only on the first rest; later rests swap in the new
        // action and show the existing instance.
        if (restFragment == null) {
            restFragment = ExerciseRestFragment.newInstance(a);
            fragments.add(restFragment);
            ft.add(R.id.e_, restFragment);
        } else {
            restFragment.setAction(a);
            ft.show(restFragment);
        }
        ft.commit();
        for (Fragment f : fragments) {
            if (f.isAdded() && !f.isHidden() && f != restFragment) {
                ft.hide(f);
            }
        }
    }

    @Override
    public void onContinue() {
        hidePauseFragment();
    }

    @Override
    public void onSkip() {
        if (playFragment != null) {
            playFragment.onQuit();
        }
    }

    private void reportCourseStart() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringDecoder.decode(""), course.getCourseId());
        // The source is attached only when it is non-empty.
        if (!TextUtils.isEmpty(sourceId)) {
            paramsMap.put(StringDecoder.decode(""), sourceId);
        }

        Analytics.trackEventWithParams(StringDecoder.decode(""), paramsMap);
    }

    private void reportCourseExit() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringDecoder.decode(""), course.getCourseId());
        if (!TextUtils.isEmpty(sourceId)) {
            paramsMap.put(StringDecoder.decode(""), sourceId);
        }
        // Whole seconds by integer division: a session that began 95,400 ms ago reports 95.
        paramsMap.put(StringDecoder.decode(""), (System.currentTimeMillis() - startTime) / 1000L);

        Analytics.trackEventWithParams(StringDecoder.decode(""), paramsMap);
    }

    @Override
    public void onRestFinished(int actionIndex, int stepCount) {
        // Acts only while the rest screen is visible, so a late callback after it was hidden does
        // nothing.
        if (restFragment == null || !restFragment.isAdded() || restFragment.isHidden()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.show(playFragment);
        ft.hide(restFragment);
        ft.commit();
        // Called after the play fragment is shown again, to hand it the step count reached during
        // the rest.
        playFragment.onStepCount(stepCount);
    }
}

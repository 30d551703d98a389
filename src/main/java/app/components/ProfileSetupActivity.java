package app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import app.core.Analytics;
import app.core.CoreActivity;
import app.core.ExerciseProgress;
import app.core.HealthRepository;
import app.core.JobScheduler2;
import app.core.Navigator;
import app.core.PrefsManager;
import app.core.StatusBarUtils;
import app.core.StepSettings;
import app.core.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.fragment.FPGenderFragment;
import workout.fit.health.abs.fat.muscle.fragment.UserHeightFragment;
import workout.fit.health.abs.fat.muscle.fragment.UserWeightFragment;
import workout.fit.health.abs.fat.muscle.service.FPStepCoreService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ProfileSetupActivity extends CoreActivity implements
        FPGenderFragment.OnGenderSelectedListener,
        UserHeightFragment.HeightSelectionListener,
        UserWeightFragment.WeightSelectionListener {

    private FPGenderFragment genderFragment;
    private UserHeightFragment heightFragment;
    private UserWeightFragment weightFragment;
    private ScreenReceiver receiver;

    private int gender = 0;
    private int height = 0;
    private float weight = 0.0f;
    private float targetWeight = 0.0f;
    private int age = 0;
    private int activityLevel = 0;

    private boolean heightShown = false;
    private boolean weightShown = false;
    private boolean editMode = false;
    private String currentScreen = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setFullScreen(this);
        setContentView(R.layout.aj);

        editMode = getIntent().getBooleanExtra(StringDecoder.decode(""), false);

        if (!editMode) {
            HealthRepository.getInstance().getLatestRecord()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ExerciseProgress>() {
                        @Override
                        public void accept(ExerciseProgress progress) throws Exception {
                            weight = progress.progress;
                        }
                    });

            gender = HealthRepository.getInstance().getStoredCount();
            height = HealthRepository.getInstance().getStoredMode();
            targetWeight = HealthRepository.getInstance().getStoredWeight();
            age = HealthRepository.getInstance().getStoredValue();
            activityLevel = HealthRepository.getInstance().getUnitSystem();

            initPushToken();
        } else {
            isActivityRegistered();

            Analytics.trackEvent(StringDecoder.decode(""));
        }
    }

    @Override
    public void onResume() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        receiver = new ScreenReceiver(this);
        registerReceiver(receiver, filter);
        super.onResume();
    }

    @Override
    public void onPause() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (weightShown) {
            initPushToken();
        } else if (heightShown) {
            if (editMode) {
                isActivityRegistered();
            } else {
                super.onBackPressed();
            }
        } else {
            if (editMode) {
                Toast.makeText(this, getString(R.string.ep), Toast.LENGTH_SHORT).show();
            } else {
                super.onBackPressed();
            }
        }
    }

    private void isActivityRegistered() {
        if (genderFragment == null) {
            genderFragment = FPGenderFragment.newInstance(gender);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (genderFragment.isAdded()) {
            transaction.show(genderFragment);
        } else {
            transaction.add(R.id.e_, genderFragment);
        }

        if (heightFragment != null && heightFragment.isAdded()) {
            transaction.hide(heightFragment);
        }

        heightShown = false;
        transaction.commit();

        currentScreen = StringDecoder.decode("");
    }

    private void initPushToken() {
        if (heightFragment == null) {
            heightFragment = UserHeightFragment.newInstance(gender, height, age);
        } else {
            heightFragment.setGender(gender);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (heightFragment.isAdded()) {
            transaction.show(heightFragment);
        } else {
            transaction.add(R.id.e_, heightFragment);
        }

        if (genderFragment != null && genderFragment.isAdded()) {
            transaction.hide(genderFragment);
        }

        if (weightFragment != null && weightFragment.isAdded()) {
            transaction.hide(weightFragment);
        }

        weightShown = false;
        transaction.commit();
        heightShown = true;

        currentScreen = StringDecoder.decode("");
    }

    private void showWeightFragment() {
        if (weightFragment == null) {
            weightFragment = UserWeightFragment.newInstance(gender, weight,
                    activityLevel, targetWeight, editMode);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (weightFragment.isAdded()) {
            transaction.show(weightFragment);
        } else {
            transaction.add(R.id.e_, weightFragment);
        }

        if (heightFragment != null && heightFragment.isAdded()) {
            transaction.hide(heightFragment);
        }

        heightShown = false;
        transaction.commit();
        weightShown = true;

        currentScreen = StringDecoder.decode("");
    }

    @Override
    public void onGenderSelected(int gender) {
        this.gender = gender;
        initPushToken();
    }

    @Override
    public void onHeightSelected(int height, int age) {
        this.height = height;
        this.age = age;
        showWeightFragment();
    }

    @Override
    public void onWeightSelected(float weight, float targetWeight, int activityLevel) {
        this.weight = weight;
        this.targetWeight = targetWeight;
        this.activityLevel = activityLevel;

        saveProfile();
        finishOnboarding();
    }

    private void saveProfile() {
        HealthRepository.getInstance().setStoredTarget(age);
        HealthRepository.getInstance().setStoredMode(activityLevel);
        HealthRepository.getInstance().setStoredCount(gender);
        HealthRepository.getInstance().setStoredLevel(height);
        HealthRepository.getInstance().setStoredWeight(targetWeight);
        PrefsManager.getInstance().setEnabled(true);

        HealthRepository.getInstance().saveWeight(weight, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> startStepService(b));

        if (editMode) {
            String genderText = gender == 1 ? StringDecoder.decode("") : StringDecoder.decode("");
            Map<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(""), genderText);
            Analytics.trackEventWithParams(StringDecoder.decode(""), params);
        } else {
            Analytics.trackEvent(StringDecoder.decode(""));
        }
    }

    private void startStepService(Boolean b) throws Exception {
        Intent intent = new Intent(ProfileSetupActivity.this, FPStepCoreService.class);
        float stepLen = HealthRepository.getInstance().getStoredMode() * 1.0f;
        float weight = HealthRepository.getInstance().getLatestWeight();
        intent.putExtra(StringDecoder.decode(""), weight);
        intent.putExtra(StringDecoder.decode(""), stepLen);

        JobScheduler2.Companion
                .getInstance()
                .schedule(ProfileSetupActivity.this, FPStepCoreService.class, intent);

        StepSettings.getInstance().setBodyMetrics(stepLen, weight);
    }

    private void finishOnboarding() {
        currentScreen = null;

        if (editMode) {
            Navigator.openStringScreen(this, StringDecoder.decode(""));
        }

        finish();
    }

    static class ScreenReceiver extends BroadcastReceiver {
        private static final String extraKey = StringDecoder.decode("");
        private static final String expectedValue = StringDecoder.decode("");
        WeakReference<ProfileSetupActivity> activityRef;

        public ScreenReceiver(ProfileSetupActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringDecoder.decode("").equals(action)) {
                String reason = intent.getStringExtra(extraKey);
                if (expectedValue.equals(reason)) {
                    ProfileSetupActivity activity = activityRef.get();
                    if (activity != null && activity.currentScreen != null) {
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringDecoder.decode(""), activity.currentScreen);
                        Analytics.trackEventWithParams(StringDecoder.decode(""), params);
                    }
                }
            }
        }
    }
}

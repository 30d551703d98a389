/*
 * Shows a weight-entry dialog built around a scale view, and saves the chosen weight in the
 * background. When the view is created, it reads the unit system once and loads the latest record
 * on the io scheduler, then shows that record's progress as the scale's target on the main thread.
 * Save stores the weight on the io scheduler, logs an event and dismisses at once without waiting.
 * When the save completes, onWeightSaved uses the application context captured before dismissal to
 * schedule the step service with the weight and height, and stores the same pair in StepSettings.
 * Close only logs and dismisses.
 */
package workout.fit.health.abs.fat.muscle.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.ExerciseProgress;
import app.core.BmiUtils;
import app.core.HealthRepository;
import app.core.JobScheduler2;
import app.core.StepSettings;
import app.core.StringDecoder;
import app.core.Analytics;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.service.FPStepCoreService;
import workout.fit.health.abs.fat.muscle.view.FPWeightView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DayWeightDialog extends DialogFragment {

    @BindView(R.id.fy)
    ImageView mIvClose;
    @BindView(R.id.jv)
    FPWeightView mScale;
    @BindView(R.id.oh)
    TextView mTvSave;
    private View rootView;
    /**
     * Unit-system code read in onViewCreated, passed to the scale for display and checked against
     * 1 before saving; it stays 0 until the view is created.
     */
    private int unit = 0;
    /**
     * Set in onSaveClick before dismiss, so the save callback still has a context after the
     * fragment detaches; until a save happens it is null and onWeightSaved returns early.
     */
    private Context appContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, which is why
        // this runs here and not in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.bv, null);
        // Fills the three @BindView fields, which onViewCreated uses right after, so this call
        // must come before returning the view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unit = HealthRepository.getInstance().getUnitSystem();
        mScale.setUnitVisibility(View.GONE);
        // The load runs on the io thread, but the result is observed on the main thread because
        // showTarget touches the scale view.
        HealthRepository.getInstance().getLatestRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTarget);
        mTvSave.setOnClickListener(this::onSaveClick);
        mIvClose.setOnClickListener(this::onCloseClick);
    }

    private void showTarget(ExerciseProgress exerciseBasic) throws Exception {
        // The record can arrive after the fragment is detached; isAdded keeps the view from being
        // updated at that point.
        if (isAdded()) {
            mScale.setTarget(exerciseBasic.progress, unit);
        }
    }

    private void onSaveClick(View v) {
        float weight = mScale.getWeight();
        // Only the unit code 1 passes the weight through clampWeightKg; any other unit saves the
        // scale value unchanged.
        if (unit == 1) {
            weight = BmiUtils.clampWeightKg(weight);
        }
        // Captured before dismiss(), because getContext() returns null once the fragment is
        // detached, and the save callback may run after that.
        appContext = getContext().getApplicationContext();
        HealthRepository.getInstance().saveWeight(weight, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWeightSaved);
        Analytics.trackEvent(StringDecoder.decode(""));
        // The dialog closes straight away; the rest of the save work happens in onWeightSaved,
        // which needs only appContext.
        dismiss();
    }

    private void onWeightSaved(Boolean aBoolean) throws Exception {
        if (appContext == null) {
            return;
        }
        // The weight is read back from the repository here instead of being taken from the dialog,
        // so the service gets whatever the repository now reports as latest.
        Intent stepIntent = new Intent(appContext, FPStepCoreService.class);
        // The value comes from getStoredMode and is widened to float; for example, a stored 170
        // becomes 170.0f.
        float height = 1.0f * HealthRepository.getInstance().getStoredMode();
        float weight = HealthRepository.getInstance().getLatestWeight();
        stepIntent.putExtra(StringDecoder.decode(""), weight);
        stepIntent.putExtra(StringDecoder.decode(""), height);

        // The service is scheduled with the intent that carries both float extras; setBodyMetrics
        // then stores the same height and weight in StepSettings.
        JobScheduler2.Companion.getInstance()
                .schedule(appContext, FPStepCoreService.class, stepIntent);
        StepSettings.getInstance().setBodyMetrics(height, weight);
    }

    private void onCloseClick(View v) {
        // Closing logs its own event and dismisses without saving anything.
        Analytics.trackEvent(StringDecoder.decode(""));
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart because by then the dialog's window exists and is
        // being shown.
        Window window = getDialog().getWindow();

        // With a transparent window background, only the inflated layout's own background is
        // visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ee);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Width is 86% of the screen, truncated to an int; for example, on a 1080 px wide screen
        // 1080 × 0.86 = 928.8, so the width is 928 px.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.86);
        window.setAttributes(params);
    }

}

/*
 * Builds the report screen with weight, BMI, exercise and drink sections, each filled
 * asynchronously. Views are bound in onCreateView. onViewCreated then hooks the scroll fade and
 * creates one ChartViewBinder per chart, whose range switches between week and month through its
 * radio group. Weight figures and BMI come from HealthRepository observables that run on the io
 * scheduler and deliver on the main thread; each result is dropped if the fragment is no longer
 * added. The fragment stays registered on the event bus from attach to detach, and each event
 * reloads only the sections its data concerns.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import app.core.BmiUtils;
import app.core.ChartViewBinder;
import app.core.ScreenUtils;
import app.core.EventBusHelper;
import app.core.ExerciseProgress;
import app.core.HealthHabitEvent;
import app.core.HealthRepository;
import org.greenrobot.eventbus.Subscribe;
import app.core.StringDecoder;
import app.core.UserInfoEditedEvent;
import app.core.EmptyHolder;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.common.base.WBaseFragment;
import workout.fit.health.abs.fat.muscle.dialog.FPBMIDetailDialog;
import workout.fit.health.abs.fat.muscle.view.FPBMIView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FPReportFragment extends WBaseFragment {
    private static final String TAG = "FPReportFragment";
    /**
     * Its alpha follows the scroll position in onScrollChanged.
     */
    @BindView(R.id.jb)
    View mTopBar;
    @BindView(R.id.k1)
    NestedScrollView mScroll;

    @BindView(R.id.ag)
    ViewGroup mAdView;

    @BindView(R.id.oc)
    TextView mWeightRecorded;
    @BindView(R.id.p7)
    TextView mWeightChange;
    @BindView(R.id.oq)
    TextView mWeightTarget;
    @BindView(R.id.c4)
    LineChart mWeightChart;
    @BindView(R.id.pf)
    RadioGroup mWeightUnit;
    @BindView(R.id.hu)
    RadioButton mWeightMonth;

    @BindView(R.id.b3)
    TextView mBmiIndex;
    @BindView(R.id.b5)
    TextView mBmiScore;
    @BindView(R.id.b4)
    TextView mBmiRecommend;
    @BindView(R.id.b7)
    FPBMIView mBmiView;
    @BindView(R.id.b6)
    TextView mBmiTitle;

    @BindView(R.id.c3)
    BarChart mExerciseChart;
    @BindView(R.id.pe)
    RadioGroup mExerciseUnit;
    @BindView(R.id.ht)
    RadioButton mExerciseMonth;

    @BindView(R.id.hs)
    RadioButton mDrinkMonth;
    @BindView(R.id.pd)
    RadioGroup mDrinkUnit;
    @BindView(R.id.c2)
    BarChart mDrinkChart;

    /**
     * Created in onViewCreated; onResume and the event handlers call them directly.
     */
    private ChartViewBinder weightChartHelper;
    private ChartViewBinder exerciseChartHelper;
    private ChartViewBinder drinkChartHelper;

    /**
     * 26 dp passed through ScreenUtils.dpToPx when the fragment is constructed. This is the scroll
     * distance over which the top bar goes from transparent to opaque.
     */
    private float scrollThreshold = ScreenUtils.dpToPx(26.0F);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cd, container, false);
        // Binding here leaves every @BindView field set before onViewCreated uses it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initJoinPoints();

        setupWeightChart();
        setupBmi();
        setupExerciseChart();
        setupDrinkChart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // register
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // unregister
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each chart binder gets a chance to refresh on every resume.
        weightChartHelper.refreshIfStale();
        exerciseChartHelper.refreshIfStale();
        drinkChartHelper.refreshIfStale();
    }

    private void initJoinPoints() {
        mScroll.setOnScrollChangeListener(this::onScrollChanged);
    }

    // fades the top bar in while the content scrolls
    private void onScrollChanged(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: if scrollThreshold is 78 px, a scrollY of 39 gives alpha 0.5, a scrollY of 0
        // leaves the bar transparent, and anything past 78 keeps it fully opaque. The int is
        // divided by a float, so the alpha keeps its fraction.
        if (scrollY > scrollThreshold) {
            mTopBar.setAlpha(1.0f);
        } else {
            float alpha = scrollY / scrollThreshold;
            mTopBar.setAlpha(alpha);
        }
    }

    private void setupWeightChart() {
        weightChartHelper = new ChartViewBinder(0, 0, mWeightChart);
        weightChartHelper.setupChart(false);
        weightChartHelper.loadLastMonth();

        loadWeightData();

        // change show month or week
        mWeightUnit.setOnCheckedChangeListener(this::onWeightUnitChanged);
    }

    private void onWeightUnitChanged(RadioGroup radioGroup, int i) {
        // The month button selects range mode 1. Any other id selects 0, including -1, which
        // RadioGroup passes when the group is cleared.
        if (i == mWeightMonth.getId()) {
            weightChartHelper.setRangeMode(1);
        } else {
            weightChartHelper.setRangeMode(0);
        }
    }

    private void loadWeightData() {
        // The record count is loaded on the io scheduler and applied on the main thread.
        HealthRepository.getInstance().getRecordCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        updateWeightCount((Integer) object);
                    }

                    public void updateWeightCount(Integer integer) throws Exception {
                        // The result can arrive after the fragment has left its activity; in that
                        // case the update is skipped.
                        if (!FPReportFragment.this.isAdded()) {
                            return;
                        }
                        mWeightRecorded.setText(String.valueOf(integer));
                    }
                });

        // Fetches the latest and previous records to show the weight change and the target
        // percentage.
        HealthRepository.getInstance().getLatestAndPrevious()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        updateWeightChange((List<ExerciseProgress>) object);
                    }

                    public void updateWeightChange(List<ExerciseProgress> list) throws Exception {
                        if (!FPReportFragment.this.isAdded()) {
                            return;
                        }
                        // Expects at least two entries: index 0 is read as the current value and
                        // index 1 as the previous one.
                        float current = list.get(0).progress;
                        float start = HealthRepository.getInstance().getStoredWeight();
                        float last = list.get(1).progress;

                        // 1. Change
                        float change = current - last;
                        // Example: a current value of 70.5 and a last value of 72.0 give a change
                        // of -1.5, which is then passed to the decoded format pattern.
                        mWeightChange.setText(String.format(StringDecoder.decode(""), change));

                        // 2. Target
                        float progress = HealthRepository.interpolate(current, last, start);
                        // adjust progress
                        if (progress > 1.0f) {
                            // Out-of-range results are pinned to the bounds; for example, 1.3
                            // becomes 1.0 and shows as 100.
                            progress = 1.0f;
                        } else if (progress < 0.0f) {
                            progress = 0.0f;
                        }

                        // The cast truncates, so a progress of 0.456 becomes 45, not 46.
                        mWeightTarget.setText(String.format(StringDecoder.decode(""), (int) (progress * 100f)));
                    }
                });
    }

    private void setupBmi() {
        loadBmi();

        // click to show Dialog
        mBmiTitle.setOnClickListener(this::showBmiDetail);
    }

    private void showBmiDetail(View v) {
        FPBMIDetailDialog bmiDetailDialog = new FPBMIDetailDialog();
        // Casts the context, so the host activity must be an AppCompatActivity.
        bmiDetailDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), StringDecoder.decode(""));
    }

    /**
     * Fetches the latest record, then derives the BMI, its color and category, and the healthy
     * range text from it.
     */
    private void loadBmi() {
        HealthRepository.getInstance().getLatestRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        updateBmi((ExerciseProgress) object);
                    }

                    public void updateBmi(ExerciseProgress exerciseProgress) throws Exception {
                        if (!FPReportFragment.this.isAdded()) {
                            return;
                        }

                        // The record's progress value is used as the weight. With unit system 1 it
                        // first goes through clampWeightKg.
                        float weightKg = exerciseProgress.progress;
                        if (HealthRepository.getInstance().getUnitSystem() == 1) {
                            weightKg = BmiUtils.clampWeightKg(weightKg);
                        }
                        // The stored value is divided by 100, so 175 becomes 1.75. The same m
                        // feeds both the BMI and the healthy weight range.
                        float m = HealthRepository.getInstance().getStoredMode() / 100.0f;
                        // 1. BMI
                        float bmi = BmiUtils.calculateBmi(m, weightKg);
                        // Color and category both derive from the same bmi, so the score and the
                        // index text are tinted alike.
                        int bmiColorId = BmiUtils.getBmiColor(bmi);
                        int bmiColor = getResources().getColor(bmiColorId);
                        int bmiCategoryRes = BmiUtils.getBmiCategoryString(bmi);
                        String bmiCategory = getString(bmiCategoryRes);

                        mBmiView.setBmiValue(bmi);
                        mBmiScore.setTextColor(bmiColor);
                        mBmiScore.setText(String.format(getString(R.string.aw), bmi));
                        mBmiIndex.setTextColor(bmiColor);
                        mBmiIndex.setText(bmiCategory);
                        // Builds the range text from the minimum and maximum healthy weights for
                        // m. The suffix is k0 for unit system 0 and k1 for any other value.
                        String sourceRecommend = String.format(getString(R.string.k_), BmiUtils.getMinHealthyWeight(m), BmiUtils.getMaxHealthyWeight(m));
                        String desc;
                        if (HealthRepository.getInstance().getUnitSystem() == 0) {
                            desc = sourceRecommend + getString(R.string.k0);
                        } else {
                            desc = sourceRecommend + getString(R.string.k1);
                        }
                        mBmiRecommend.setText(desc);
                    }
                });
    }

    private void setupExerciseChart() {
        // Same setup as the weight chart, except for the first constructor argument and the call
        // to setupChart(true).
        exerciseChartHelper = new ChartViewBinder(1, 0, mExerciseChart);
        exerciseChartHelper.setupChart(true);
        exerciseChartHelper.loadLastMonth();

        // change show month or week
        mExerciseUnit.setOnCheckedChangeListener(this::onExerciseUnitChanged);
    }

    /**
     * Mirrors onWeightUnitChanged for the exercise chart.
     */
    private void onExerciseUnitChanged(RadioGroup radioGroup, int i) {
        if (i == mExerciseMonth.getId()) {
            exerciseChartHelper.setRangeMode(1);
        } else {
            exerciseChartHelper.setRangeMode(0);
        }
    }

    private void setupDrinkChart() {
        drinkChartHelper = new ChartViewBinder(2, 0, mDrinkChart);
        drinkChartHelper.setupChart(true);
        drinkChartHelper.loadLastMonth();

        // change show month or week
        mDrinkUnit.setOnCheckedChangeListener(this::onDrinkUnitChanged);
    }

    /**
     * Mirrors onWeightUnitChanged for the drink chart.
     */
    private void onDrinkUnitChanged(RadioGroup radioGroup, int i) {
        if (i == mDrinkMonth.getId()) {
            drinkChartHelper.setRangeMode(1);
        } else {
            drinkChartHelper.setRangeMode(0);
        }
    }

    /**
     * Main-thread delivery lets the handlers touch views directly. Edited user info affects weight
     * and BMI, so the weight chart, the weight figures and the BMI section all reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEditedEvent(UserInfoEditedEvent event) {
        weightChartHelper.requestData();
        loadWeightData();
        loadBmi();
    }

    /**
     * Only the exercise chart reloads for a workout record event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkoutRecordEvent(EmptyHolder event) {
        exerciseChartHelper.requestData();
    }

    /**
     * Only the drink chart reloads for a health habit event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthHabitEvent(HealthHabitEvent event) {
        drinkChartHelper.requestData();
    }
}

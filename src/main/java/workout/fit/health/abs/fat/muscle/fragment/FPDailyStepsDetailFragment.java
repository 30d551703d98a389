/*
 * Displays one day's steps as a gradient progress ring with the step count and goal, plus distance
 * and calories. A StepHistoryPresenter drives it through the ProgressView callbacks. onViewCreated
 * styles the ring and calls setMode(0), after which the presenter pushes records, date text and
 * arrow state back in. Arrow taps move the presenter to another day and are reported to analytics.
 * Only the first record of a list is shown.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.Analytics;
import app.core.DailyStepRecord;
import dagger.android.support.AndroidSupportInjection;
import app.core.LotteryInfoStore;
import app.core.ProgressViewContracts;
import app.core.ScreenUtils;
import app.core.StepHistoryPresenter;
import app.core.StepSettings;
import app.core.StringDecoder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.base.BaseFragment;
import workout.fit.health.abs.fat.muscle.view.FPRoundProgressView;

/**
 * Fragment to display daily step details with progress ring and date navigation.
 */
public class FPDailyStepsDetailFragment extends BaseFragment<StepHistoryPresenter> implements ProgressViewContracts.ProgressView {

    @BindView(R.id.n8)
    TextView tvDistance;
    @BindView(R.id.mt)
    TextView tvCalories;
    @BindView(R.id.l9)
    FPRoundProgressView stepProgress;
    @BindView(R.id.o9)
    TextView tvProgress;
    @BindView(R.id.op)
    TextView tvTarget;
    @BindView(R.id.n5)
    TextView tvDate;
    @BindView(R.id.g9)
    ImageView ivForward;
    @BindView(R.id.fv)
    ImageView ivBackward;

    public static FPDailyStepsDetailFragment newInstance() {
        return new FPDailyStepsDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here, in onCreateView, means the fields are ready before onViewCreated styles
        // the ring.
        View view = inflater.inflate(R.layout.c9, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupProgressView();
        // Styling comes before setMode, so the ring's colors and width are already in place when
        // the presenter's first data arrives.
        presenter.setMode(0);
    }

    @OnClick({R.id.fv, R.id.g9})
    public void onViewClicked(View view) {
        // Views are told apart by identity against the bound fields. ivForward calls goPrevious
        // and ivBackward calls goNext, and each is followed by its own report.
        if (view == ivForward) {
            presenter.goPrevious();
            reportNavigation(StringDecoder.decode(""));
        } else if (view == ivBackward) {
            presenter.goNext();
            reportNavigation(StringDecoder.decode(""));
        }
    }

    private void reportNavigation(String mode) {
        Map<String, Object> params = new HashMap<>();
        // Each navigation event carries two entries: a fixed one and the mode string passed in.
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), mode);
        Analytics.trackEventWithParams(StringDecoder.decode(""), params);
    }

    private void setupProgressView() {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so these
        // decoded values must be valid color strings.
        int startColor = Color.parseColor(StringDecoder.decode(""));
        int endColor = Color.parseColor(StringDecoder.decode(""));
        stepProgress.setProgressColor(startColor, endColor);
        stepProgress.setProgressWidth(ScreenUtils.dpToPx(14.0F));
        int bgColor = Color.parseColor(StringDecoder.decode(""));
        stepProgress.setProgressBackgroundColor(bgColor);
    }

    @Override
    public void showList(int mode, List<DailyStepRecord> steps) {
        // A null or empty list leaves every field as it was.
        if (steps == null || steps.isEmpty()) {
            return;
        }
        DailyStepRecord record = steps.get(0);
        int current = record.getTotalStep();
        int goal = record.getTargetStep();
        // A stored goal of 0 falls back to the daily goal from StepSettings, so the ring and the
        // target text still have a goal to show.
        if (goal == 0) {
            goal = StepSettings.getInstance().getDailyGoal();
        }
        // Multiplying by 1.0f forces float division: 4000 steps against 8000 gives 0.5, where int
        // division would give 0. Days above the goal give ratios over 1, for example 12000/8000 =
        // 1.5.
        float ratio = (current * 1.0f) / goal;
        stepProgress.setProgress(ratio);
        tvProgress.setText(String.valueOf(current));

        // The same goal and current count are passed to LotteryInfoStore each time a list is
        // shown.
        LotteryInfoStore.INSTANCE.updateCounts(goal, current);

        // The goal fills the format argument of the string resource.
        tvTarget.setText(getString(R.string.ir, goal));
    }

    @Override
    public void showRatio(float distance, float calories) {
        // truncate to two decimals and update the fields
        BigDecimal d1 = new BigDecimal(distance);
        // ROUND_DOWN truncates toward zero rather than rounding, so 3.456 becomes 3.45, -1.239
        // becomes -1.23, and scale 2 pads 2 to 2.00. new BigDecimal takes the float's exact binary
        // value, so 1.1f ends as 1.10 after truncation. It throws NumberFormatException for NaN or
        // infinite input.
        d1 = d1.setScale(2, BigDecimal.ROUND_DOWN);
        BigDecimal d2 = new BigDecimal(calories);
        d2 = d2.setScale(2, BigDecimal.ROUND_DOWN);

        String distanceText = d1.toString();
        String caloriesText = d2.toString();

        SpannableString ss1 = new SpannableString(distanceText + StringDecoder.decode(""));
        SpannableString ss2 = new SpannableString(caloriesText + StringDecoder.decode(""));
        // Only the number part is enlarged to 22 dip (true means the size is in dip); the decoded
        // suffix keeps the TextView's own size.
        ss1.setSpan(new AbsoluteSizeSpan(22, true), 0, distanceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new AbsoluteSizeSpan(22, true), 0, caloriesText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDistance.setText(ss1);
        tvCalories.setText(ss2);
    }

    @Override
    public void showText(String dateText) {
        tvDate.setText(dateText);
    }

    @Override
    public void setEnabled(boolean canForward) {
        // true shows the backward arrow; false hides it with GONE, which also frees its layout
        // space.
        ivBackward.setVisibility(canForward ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(boolean show) {
        // Both arrows take the same enabled state as the flag.
        ivForward.setEnabled(show);
        ivBackward.setEnabled(show);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

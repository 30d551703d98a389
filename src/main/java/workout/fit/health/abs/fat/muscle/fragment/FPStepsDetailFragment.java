/*
 * Shows a step-history page: a bar chart of daily step records, distance and calorie totals, a
 * date label and two arrow images that page through periods. The factory sends position 0 to
 * FPDailyStepsDetailFragment and stores any other position in the arguments. onCreate reads the
 * position back, and onViewCreated hands it to the presenter through setMode. The ProgressView
 * callbacks fill the views, so they rely on the views bound in onCreateView. Arrow taps move the
 * presenter and log an analytics event that carries the position.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;

import app.core.Analytics;
import app.core.DailyStepRecord;
import dagger.android.support.AndroidSupportInjection;
import app.core.ProgressViewContracts;
import app.core.StepChartHelper;
import app.core.StepHistoryPresenter;
import app.core.StringDecoder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.base.BaseFragment;

public class FPStepsDetailFragment extends BaseFragment<StepHistoryPresenter>
        implements ProgressViewContracts.ProgressView {
    @BindView(R.id.n8)
    TextView tvDistance;
    @BindView(R.id.mt)
    TextView tvCalories;
    @BindView(R.id.b0)
    BarChart bcSteps;
    @BindView(R.id.n5)
    TextView tvDate;
    @BindView(R.id.g9)
    ImageView ivForward;
    @BindView(R.id.fv)
    ImageView ivBackward;

    private static final String ARG_POSITION = StringDecoder.decode("");
    private int position;
    private StepChartHelper chartRenderer;

    /**
     * Position 0 never produces this class; every other position is kept in the arguments, so it
     * survives when the framework recreates the fragment.
     */
    public static Fragment newInstance(int position) {
        if (position == 0) return FPDailyStepsDetailFragment.newInstance();
        FPStepsDetailFragment fragment = new FPStepsDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected members are set before any base-class
        // setup runs.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Without arguments, position keeps its default of 0.
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cg, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after ButterKnife has bound the views, so any ProgressView callback made in
        // response finds non-null views.
        presenter.setMode(position);
    }

    @Override
    public void showList(int position, List<DailyStepRecord> data) {
        // The chart helper is created once and reused for later data
        if (chartRenderer == null) {
            // The position from the first call is fixed into the helper; later calls with another
            // position still reuse it.
            chartRenderer = new StepChartHelper(position, bcSteps);
        }
        chartRenderer.setSteps(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the presenter is asked to check the date and reload if needed.
        presenter.refreshIfDateChanged();
    }

    @Override
    public void showRatio(float distance, float calories) {
        // ROUND_DOWN truncates to two places instead of rounding, and the scale pads, so 2.5f
        // prints as 2.50. BigDecimal(float) takes the exact binary value, so 0.7f, stored just
        // below 0.7, prints as 0.69.
        BigDecimal bd = new BigDecimal(distance).setScale(2, BigDecimal.ROUND_DOWN);
        BigDecimal decimal = new BigDecimal(calories).setScale(2, BigDecimal.ROUND_DOWN);
        String distanceStr = bd.toString();
        String caloriesStr = decimal.toString();
        SpannableString distanceSpannable = new SpannableString(distanceStr + StringDecoder.decode(""));
        SpannableString calorieSpannable = new SpannableString(caloriesStr + StringDecoder.decode(""));
        // Only the number, from 0 to its length, is drawn at 22 dip; the appended suffix keeps the
        // TextView's own size.
        distanceSpannable.setSpan(new AbsoluteSizeSpan(22, true), 0, distanceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        calorieSpannable.setSpan(new AbsoluteSizeSpan(22, true), 0, caloriesStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDistance.setText(distanceSpannable);
        tvCalories.setText(calorieSpannable);
    }

    @Override
    public void showText(String text) {
        tvDate.setText(text);
    }

    @Override
    public void showLoading(boolean show) {
        // The flag goes straight to the enabled state of both arrows.
        ivForward.setEnabled(show);
        ivBackward.setEnabled(show);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // GONE rather than INVISIBLE, so the backward arrow also gives up its layout space; the
        // forward arrow is not changed here.
        ivBackward.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.g9, R.id.fv})
    public void onViewClicked(View view) {
        // Views are matched by identity against the bound fields; a view that is neither is
        // ignored.
        if (view == ivForward) {
            presenter.goPrevious();
            reportNavigation(StringDecoder.decode(""));
        } else if (view == ivBackward) {
            presenter.goNext();
            reportNavigation(StringDecoder.decode(""));
        }
    }

    private void reportNavigation(String screen) {
        Map<String, Object> map = new HashMap<>();
        // Position 1 selects one of two values for this entry; every other position gets the
        // other.
        map.put(StringDecoder.decode(""), StringDecoder.decode(position == 1 ? "" : ""));
        map.put(StringDecoder.decode(""), screen);
        Analytics.trackEventWithParams(StringDecoder.decode(""), map);
    }
}

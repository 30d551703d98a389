/*
 * Result screen shown after a workout. It reads the course, record, action list and source from
 * the launching intent, fills five text views from the record, sends a completion analytics event
 * and shows a banner ad keyed by sessionId. onCreate runs these steps in a fixed order: views are
 * bound first, and the intent is read before anything touches record. The ad shown here is
 * unloaded with the same sessionId in onDestroy. Two click targets either close the screen, or
 * open the course's action list and then close.
 */
package app.components;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.AdGate;
import app.core.AdManager;
import app.core.ColorPicker;
import app.core.Analytics;
import app.core.BaseChartHelper;
import app.core.TimeUtil;
import app.core.LotteryInfoStore;
import app.core.Navigator;
import app.core.ProgramNameResolver;
import app.core.StatusBarUtils;
import app.core.StepNotifier;
import app.core.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.db.BaseCourse;
import workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord;
import workout.fit.health.abs.fat.muscle.db.bean.FPAction;

public class ExerciseResultActivity extends BaseChartHelper {

    private static final String TAG = "deaddbdjag";

    @BindView(R.id.ox)
    TextView mTvTitle;
    @BindView(R.id.mx)
    TextView mTvContent;
    @BindView(R.id.mk)
    TextView mTvAction;
    @BindView(R.id.np)
    TextView mTvKcal;
    @BindView(R.id.ot)
    TextView mTvTime;
    @BindView(R.id.h9)
    LinearLayout mLlAdContainer;
    @BindView(R.id.ag)
    FrameLayout mAdView;

    private BaseCourse course;
    private ExerciseRecord record;
    private ArrayList<FPAction> actions;
    private String source;


    /**
     * Ad slot id taken once per instance; onDestroy must pass to unloadAd the same value that
     * reportView passes to showBannerAdSimple.
     */
    private int sessionId = ColorPicker.INSTANCE.getItemId(0);

    /**
     * Tracks whether the activity is between onResume and onPause; it starts as true before the
     * first resume.
     */
    protected boolean resumed = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aw);
        StatusBarUtils.setStatusBarColor3(this, getResources().getColor(R.color.dh));

        // Binding must come before initPushToken, which writes to the bound text views.
        ButterKnife.bind(this);
        // Must run before initPushToken and trackCompletion, which both read record. If the intent
        // lacks that extra, record stays null and those calls throw NullPointerException.
        isActivityRegistered();
        initPushToken();
        trackCompletion();
        reportView();

        StepNotifier.getInstance().updateWidget(getApplicationContext());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AdGate.INSTANCE.unloadAd(this.sessionId);
    }

    /**
     * Copies up to four extras from the intent. Each field is set only when its extra is present;
     * otherwise it keeps its value, which is null on a fresh instance.
     */
    private void isActivityRegistered() {

        if (getIntent() != null) {
            if (getIntent().hasExtra(StringDecoder.decode(""))) {
                course = getIntent().getParcelableExtra(StringDecoder.decode(""));
            }
            if (getIntent().hasExtra(StringDecoder.decode(""))) {
                record = getIntent().getParcelableExtra(StringDecoder.decode(""));
            }
            if (getIntent().hasExtra(StringDecoder.decode(""))) {
                actions = getIntent().getParcelableArrayListExtra(StringDecoder.decode(""));
            }
            if (getIntent().hasExtra(StringDecoder.decode(""))) {
                source = getIntent().getStringExtra(StringDecoder.decode(""));
            }
        }
    }

    private void initPushToken() {
        String localName = ProgramNameResolver.resolve(record.courseId, ProgramNameResolver.ProgramNameType.PROGRAME_NAME);
        mTvTitle.setText(localName);
        // Inserts the course count into a formatted string resource.
        String title = String.format(getString(R.string.kg), record.courseCount);
        mTvContent.setText(title);
        mTvAction.setText(String.valueOf(record.actionDoneCount));
        mTvKcal.setText(String.valueOf(record.kcal));
        // Converts the workout duration to a minutes-and-seconds string; the lottery counter
        // receives both the done and total action counts.
        String time = TimeUtil.formatMinutesSeconds(record.workoutDuration);
        LotteryInfoStore.INSTANCE.bumpCounter(record.actionDoneCount, record.actionTotalCount);
        mTvTime.setText(time);
    }

    /**
     * 点击
     */
    @OnClick({R.id.fu, R.id.n_})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fu:
                // 关闭
                finish();
                break;

            case R.id.n_:
                // 查看课程
                openCourse();
                // The course screen is opened before this one finishes, and the exit event is sent
                // afterwards.
                finish();
                trackExit();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        resumed = false;
    }

    private void openCourse() {
        Navigator.openCourseActions(this, course, actions, source);
    }


    private void trackCompletion() {
        // Sends the hour of day when the workout ended, together with the course id and duration.
        int now = TimeUtil.getHourOfDay(record.endTime);
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), record.courseId);
        // The source key is left out when source is null or empty.
        if (!TextUtils.isEmpty(source)) {
            params.put(StringDecoder.decode(""), source);
        }
        params.put(StringDecoder.decode(""), now);
        params.put(StringDecoder.decode(""), record.workoutDuration);
        Analytics.trackEventWithParams(StringDecoder.decode(""), params);
    }

    private void trackExit() {
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), record.courseId);
        // Same rule as the completion event: the source key is left out when source is null or
        // empty.
        if (!TextUtils.isEmpty(source)) {
            params.put(StringDecoder.decode(""), source);
        }
        Analytics.trackEventWithParams(StringDecoder.decode(""), params);
    }

    private void reportView() {
        AdManager.INSTANCE.showBannerAdSimple(this.sessionId);
    }

}

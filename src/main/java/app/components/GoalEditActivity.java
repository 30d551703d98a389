/*
 * Shows a weight summary: the current record, the stored target weight, an earlier record, the
 * difference between the two records and the whole days between them. Records load on create and
 * again on every UserInfoEditedEvent. The activity registers with the event bus in onCreate and
 * unregisters in onDestroy. Back returns RESULT_OK, record opens DayWeightDialog, and reset calls
 * Navigator.openBooleanScreen with false.
 */
package app.components;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.Navigator;
import app.core.CoreActivity;
import app.core.EventBusHelper;
import app.core.ExerciseProgress;
import app.core.HealthRepository;
import org.greenrobot.eventbus.Subscribe;
import app.core.StatusBarUtils;
import app.core.StringDecoder;
import app.core.Analytics;
import app.core.UserInfoEditedEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.dialog.DayWeightDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.aspectj.lang.JoinPoint;

/**
 * @Intent: 修改目标界面
 */
public class GoalEditActivity extends CoreActivity implements View.OnClickListener {

    @BindView(R.id.ox)
    TextView mTvTitle;
    @BindView(R.id.o6)
    TextView mTvOriginWeight;
    @BindView(R.id.o7)
    TextView mTvOriginWeightTime;
    @BindView(R.id.os)
    TextView mTvTargetWeight;
    @BindView(R.id.mz)
    TextView mTvCurWeight;
    @BindView(R.id.n0)
    TextView mTvCurWeightTime;
    @BindView(R.id.ob)
    TextView mTvRecord;
    @BindView(R.id.oe)
    TextView mTvReset;
    @BindView(R.id.mw)
    TextView mTvChangeWeightDay;
    @BindView(R.id.mv)
    TextView mTvChangeWeight;
    @BindView(R.id.fu)
    ImageView mIvBack;
    /**
     * 86,400,000 milliseconds per day, used to turn the gap between two record times into whole
     * days.
     */
    private final long dayMillis = 1000L * 60 * 60 * 24;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ar);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor3(this, getResources().getColor(R.color.fr));
        mTvTitle.setText(R.string.j7);
        // The activity is the single listener for all three views, and onClick tells them apart by
        // identity.
        mIvBack.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
        mTvReset.setOnClickListener(this);

        loadWeights();
        EventBusHelper.getInstance().register(this);
        Analytics.trackEvent(StringDecoder.decode(""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity.
        EventBusHelper.getInstance().unregister(this);
    }

    // The click body as the click aspect's closure (GoalEditClickClosure) runs it.
    public static void handleClick(GoalEditActivity activity, View v, JoinPoint joinPoint) {
        activity.onClick(v);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            setResult(RESULT_OK);
            finish();
        } else if (v == mTvRecord) {
            DayWeightDialog dayWeightDialog = new DayWeightDialog();
            dayWeightDialog.show(getSupportFragmentManager(), StringDecoder.decode(""));
        } else if (v == mTvReset) {
            Navigator.openBooleanScreen(this, false);
        }
    }

    // Loads the latest and the previous weight records and fills in the summary
    private void loadWeights() {
        // The query runs on the io scheduler and the result is delivered on the main thread, where
        // views may be touched.
        HealthRepository.getInstance().getLatestAndPrevious().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onWeightsLoaded((List<ExerciseProgress>) o);
            }

            public void onWeightsLoaded(List<ExerciseProgress> weights) throws Exception {
                // A result that arrives while the activity is finishing is dropped.
                if (isFinishing())
                    return;
                // Index 0 is taken as the current record and index 1 as the earlier one, so the
                // list needs at least two entries or get(1) throws.
                ExerciseProgress latestWeight = weights.get(0);
                mTvCurWeight.setText(String.format(StringDecoder.decode(""), latestWeight.progress));
                mTvCurWeightTime.setText(formatDate(latestWeight.durationMs));

                float storedWeight = HealthRepository.getInstance().getStoredWeight();
                mTvTargetWeight.setText(String.format(StringDecoder.decode(""), storedWeight));

                ExerciseProgress secondWeight = weights.get(1);
                mTvOriginWeight.setText(String.format(StringDecoder.decode(""), secondWeight.progress));
                mTvOriginWeightTime.setText(formatDate(secondWeight.durationMs));

                // The difference is absolute, so 70.0 then 72.5 and 72.5 then 70.0 both give 2.5
                // before formatting.
                mTvChangeWeight.setText(String.format(StringDecoder.decode(""), Math.abs(secondWeight.progress - latestWeight.progress)));

                // Integer division drops partial days: records 3 days and 5 hours apart give 3.
                int chazhiDay = (int) (Math.abs(latestWeight.durationMs - secondWeight.durationMs) / dayMillis);
                mTvChangeWeightDay.setText(String.format(getString(R.string.dn), chazhiDay));
            }
        });

    }

    private String formatDate(long time) {
        Date date = new Date(time);
        // Builds a new formatter on each call, with the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        String format = sdf.format(date);
        return format;
    }

    /**
     * Delivered on the main thread, so loadWeights is called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEditedEvent(UserInfoEditedEvent userInfoChanged) {
        loadWeights();
    }


}

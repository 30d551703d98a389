/*
 * A rest screen between exercises. It shows the next action's image, name and position and counts
 * the rest down one second at a time. Buttons add 5 or 10 seconds or end the rest early. When the
 * count reaches 0 or the rest is skipped, RestListener gets the next index and the seconds
 * actually rested. The timer is stopped on pause and restarted from the remaining seconds on
 * resume. A new action set while the fragment is hidden is loaded when it becomes visible again.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import app.core.Analytics;
import app.core.DebugLog;
import app.core.ProgramNameResolver;
import app.core.StringDecoder;
import app.core.UrlUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.bean.FPRestAction;
import workout.fit.health.abs.fat.muscle.common.base.WBaseFragment;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ExerciseRestFragment extends WBaseFragment {
  private static final String TAG = "ExerciseRestFragment";

  private FPRestAction action;
  private Disposable disposable;

  @BindView(R.id.of)
  TextView mTvRestDuration;
  @BindView(R.id.ft)
  ImageView mIvAction;
  @BindView(R.id.mm)
  TextView mTvActionName;
  @BindView(R.id.nm)
  TextView mTvIndex;

  /**
   * timerRunning is true while a countdown is active. remaining holds the seconds left and
   * totalDuration the full rest including added time. paused marks a stop caused by pauseTimer.
   * needsRefresh marks an action set through setAction that has not been shown yet.
   */
  private boolean timerRunning;
  private long remaining;
  private long totalDuration;
  private boolean paused;
  private boolean needsRefresh;

  private RestListener listener;

  public static ExerciseRestFragment newInstance(FPRestAction action) {
    Bundle bundle = new Bundle();
    bundle.putParcelable(StringDecoder.decode(""), action);
    ExerciseRestFragment fragment = new ExerciseRestFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      action = bundle.getParcelable(StringDecoder.decode(""));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.cj, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    initJoinPoints();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Only a countdown stopped by pauseTimer is restarted, and only while the fragment is visible.
    // It restarts from the saved remaining value.
    if (!isHidden() && paused) {
      resumeTimer();
    }
    // This dereferences action, so action must have been set through the arguments or setAction
    // before the fragment resumes.
    reportEvent(action.courseId);
  }

  @Override
  public void onPause() {
    super.onPause();
    // timerRunning is reset here so that a second onPause without an onResume does not pause
    // again.
    if (!isHidden() && timerRunning) {
      pauseTimer();
      timerRunning = false;
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    DebugLog.logInfo(TAG, StringDecoder.decode("") + hidden);
    // The view is reloaded and the countdown restarted only when the fragment becomes visible
    // after setAction, so an action swapped in while hidden takes effect on show.
    if (!hidden && needsRefresh) {
      initJoinPoints();
      needsRefresh = false;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Disposing here stops countdown ticks from writing to views that have been destroyed.
    stopTimer();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof RestListener) {
      listener = (RestListener) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @OnClick({R.id.mp, R.id.mq, R.id.ok})
  public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      case R.id.mp:
        this.addTime(5);
        break;
      case R.id.mq:
        this.addTime(10);
        break;
      case R.id.ok:
        // Skipping reports the seconds already rested. With totalDuration 40 and remaining 12,
        // that is 28.
        finishRest((int) (totalDuration - remaining));
        break;
    }
  }

  public void setAction(FPRestAction action) {
    this.action = action;
    needsRefresh = true;
  }

  /**
   * Requires a non-null action. It resets totalDuration to the action's rest duration, shows it as
   * a plain number and starts a fresh countdown.
   */
  private void initJoinPoints() {
    DebugLog.logInfo(TAG, StringDecoder.decode("") + action.restDuration);
    Glide.with(getActivity()).asBitmap().load(UrlUtils.ensureBasePrefix(action.coverUrl)).into(mIvAction);
    String actionName = ProgramNameResolver.resolve(action.actionId, ProgramNameResolver.ProgramNameType.ACTION_NAME);
    mTvActionName.setText(actionName);
    mTvIndex.setText(action.nextIndex + StringDecoder.decode("") + action.totalCount);
    totalDuration = action.restDuration;
    mTvRestDuration.setText(String.valueOf(totalDuration));
    startCountdown(totalDuration);
  }

  /**
   * Any earlier subscription is disposed first, so only one countdown runs. interval emits 0, 1,
   * 2…; take(time + 1) stops after time + 1 ticks; the map turns them into time, time - 1, …, 0.
   * For time 3 the values are 3, 2, 1, 0. observeOn delivers each value on the main thread, where
   * the views are updated.
   */
  private void startCountdown(final long time) {
    stopTimer();
    disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(time + 1L)
            .map(increase -> time - increase)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(subscription -> {
              DebugLog.logInfo(TAG, StringDecoder.decode("") + time);
              timerRunning = true;
              remaining = time;
            })
            .subscribe(aLong -> {
              DebugLog.logInfo(TAG, StringDecoder.decode("") + aLong);
              remaining = aLong;
              String text = String.format(getString(R.string.kx), aLong);
              mTvRestDuration.setText(text);
              // At 0 the full totalDuration is reported, so time added through addTime counts as
              // rested.
              if (remaining == 0) {
                timerRunning = false;
                finishRest((int) totalDuration);
              }
            });
  }

  private void stopTimer() {
    DebugLog.logInfo(TAG, StringDecoder.decode(""));
    if (disposable != null) {
      disposable.dispose();
      disposable = null;
    }
  }

  private void resumeTimer() {
    DebugLog.logInfo(TAG, StringDecoder.decode(""));
    startCountdown(remaining);
    paused = false;
  }

  private void pauseTimer() {
    DebugLog.logInfo(TAG, StringDecoder.decode(""));
    // pauseTimer and resumeTimer change only the paused flag and the subscription. remaining is
    // kept, so a later startCountdown continues from it.
    paused = true;
    stopTimer();
  }

  private void finishRest(int actualDuration) {
    DebugLog.logInfo(TAG, StringDecoder.decode("") + actualDuration);
    stopTimer();
    if (listener != null) {
      listener.onRestFinished(action.nextIndex, actualDuration);
    }
  }

  /**
   * 休息时间增加秒数
   */
  private void addTime(int seconds) {
    DebugLog.logInfo(TAG, StringDecoder.decode("") + seconds);
    // Both totals grow, so elapsed time (totalDuration - remaining) is unchanged. Remaining 12 of
    // 30 plus 10 gives 22 of 40, still 18 elapsed, and the countdown restarts from 22.
    totalDuration += seconds;
    remaining += seconds;
    pauseTimer();
    resumeTimer();
  }

  public interface RestListener {
    /**
     * 休息时间结束
     *
     * @param nextIndex        下一个动作的索引位置
     * @param currentRestCount 休息了多长时间
     */
    void onRestFinished(int nextIndex, int currentRestCount);
  }

  private void reportEvent(String siId) {
    Map<String, Object> map = new HashMap<>();
    map.put(StringDecoder.decode(""), siId);
    Analytics.trackEventWithParams(StringDecoder.decode(""), map);
  }
}

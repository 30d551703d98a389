/*
 * Runs the home screen: it shows a workout course's seven-day plan, today's exercise totals and
 * daily health habits, and lets the user make up a missed day after a rewarded ad. After the views
 * are bound, the presenter loads data and sends it back through the CourseView callbacks
 * (showStatus, showStats, showProgress, showCourse, showCourseAt), which fill the views. Event-bus
 * subscribers and click handlers change the shared state (currentCourse, dayOffset,
 * selectedCourse, refreshOnResume) and then render again. The shown day is always trialDays minus
 * dayOffset, a 1-based index into the course's seven content entries. Habit stats arrive from an
 * Rx stream that runs on the io scheduler and is observed on the main thread.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import app.components.WebActivity;

import app.core.AdManager;
import app.core.Analytics;
import app.core.ColorPicker;
import app.core.Constants;
import app.core.CourseChangeEvent;
import app.core.CourseEntry;
import app.core.StartCourseDetailEvent;
import app.core.CourseList;
import app.core.CourseViewContracts;
import app.core.CustomizedRecordEvent;
import app.core.ExerciseStats;
import app.core.ExtraSignRewardEvent;
import app.core.EventBusHelper;
import app.core.HealthHabitEvent;
import app.core.HealthRepository;
import app.core.IndexHolder;
import app.core.IntHolder;
import app.core.ItemListAdapter;
import app.core.Navigator;
import app.core.NamedCounter;
import org.greenrobot.eventbus.Subscribe;
import app.core.ProgramNameResolver;
import app.core.ProgressState;
import app.core.SettingItem;
import app.core.StatsPresenter;
import app.core.StatusSnapshot;
import app.core.StepSettings;
import app.core.StringDecoder;
import app.core.ToastUtil;
import app.core.TrialManager;
import dagger.android.support.AndroidSupportInjection;
import app.core.UserInfoEditedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.adapter.binder.CustomizedDayProViewBinder;
import workout.fit.health.abs.fat.muscle.adapter.binder.FPAdViewBinder;
import workout.fit.health.abs.fat.muscle.adapter.binder.FPCourseTitleViewBinder;
import workout.fit.health.abs.fat.muscle.adapter.binder.FPCourseViewBinder;
import workout.fit.health.abs.fat.muscle.adapter.binder.FPHistoryViewBinder;
import workout.fit.health.abs.fat.muscle.base.BaseFragment;
import workout.fit.health.abs.fat.muscle.bean.response.FPContentBean;
import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;
import workout.fit.health.abs.fat.muscle.dialog.ExsignReminderDialog;
import workout.fit.health.abs.fat.muscle.dialog.FPCustomizedDoneDialog;
import workout.fit.health.abs.fat.muscle.view.FPRoundImageView;
import workout.fit.health.abs.fat.muscle.view.FPRoundProgressView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;

/**
 * Acts as the CourseView for the injected StatsPresenter. Every presenter call goes through the
 * inherited presenter field, which must be set by injection before the view is created.
 */
public class FPHomeFragment
        extends BaseFragment<StatsPresenter>
        implements CourseViewContracts.CourseView {

    @BindView(R.id.jh)
    FPRoundImageView mCustomCourseIV;
    @BindView(R.id.n2)
    TextView mCustomCourseInfo;
    @BindView(R.id.n4)
    TextView mCustomTitle;
    @BindView(R.id.n3)
    TextView mCustomProgress;
    @BindView(R.id.o2)
    TextView mCustomNextCourseTitle;
    @BindView(R.id.cd)
    ViewGroup mCustomCourseDoneMask;

    /**
     * Last totalKcal received in showStats. It is kept so that updateKcal(null), called on each
     * walk update, can redraw the calorie total without losing the exercise part.
     */
    private int extraKcal;
    FPRoundImageView courseImageButton;
    View rootView;
    @BindView(R.id.cb)
    ConstraintLayout mCustomRoot;
    /**
     * Built in showCourseAt from the loaded course and its slot: 0 is the shown day, 1 is the
     * next-day preview, and 2 is a made-up past day loaded by showCourseDay.
     */
    private CourseEntry selectedCourse;
    @BindView(R.id.np)
    TextView mTvKcal;
    @BindView(R.id.nz)
    TextView mTvMin;
    @BindView(R.id.n6)
    TextView mTvDays;
    @BindView(R.id.ne)
    TextView mTvDrink;
    @BindView(R.id.oj)
    TextView mTvSedentary;
    @BindView(R.id.p4)
    TextView mTvWalk;
    @BindView(R.id.eq)
    FPRoundProgressView mProgressDrink;
    @BindView(R.id.er)
    FPRoundProgressView mProgressSedentary;
    @BindView(R.id.et)
    FPRoundProgressView mProgressWalk;
    @BindView(R.id.ha)
    LinearLayout mLlCompleted;
    @BindView(R.id.he)
    View mHabitDrink;
    @BindView(R.id.hf)
    View mHabitSedentary;
    /**
     * Null until the presenter delivers a course to showCourse. Handlers that index into its
     * content return early while it is null.
     */
    private FPCourse currentCourse;
    @BindView(R.id.ip)
    ProgressBar mLoadingView;
    /**
     * Set only when a reward is granted. checkCourseRefresh clears it on its next run and skips
     * one redraw, so the resume that follows the ad keeps the made-up day on screen instead of
     * resetting dayOffset to 0.
     */
    private boolean refreshOnResume;
    @BindView(R.id.jp)
    RecyclerView m7DayRecyleView;
    private ItemListAdapter dayAdapter;
    @BindView(R.id.j8)
    RecyclerView mRecyclerView;
    private ItemListAdapter mainAdapter;
    /**
     * Number of days back from the current trial day. 0 means today. With trialDays 5 and
     * dayOffset 2, the shown day is 3, which is content index 2.
     */
    private int dayOffset = 0;
    /**
     * One tag shared by the completion dialog and the reminder dialog shown from this fragment.
     */
    private static final String DIALOG_TAG = StringDecoder.decode("");
    /**
     * Computed once when the fragment is constructed, then passed to every ad request in
     * syncCourseDay.
     */
    private int requestType = ColorPicker.INSTANCE.getItemId(1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before the base onCreate so the presenter is in place before any later
        // lifecycle step uses it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.cc, container, false);
        // Fills every @BindView field and wires the @OnClick handler. initViews and the presenter
        // callbacks depend on these fields, so binding must come first.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view,
        Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapters must exist before the presenter starts loading, because its callbacks write
        // into mainAdapter and dayAdapter. The image button is looked up here, which is why
        // initJoinPoints runs last.
        initViews();
        refreshPresenter();
        initJoinPoints();
    }

    private void initJoinPoints() {
        // The button is found with findViewById rather than binding, so it can be absent. The
        // listener is attached only when it exists.
        if (courseImageButton != null) {
            courseImageButton.setOnClickListener(this::onCourseImageClicked);
        }
    }

    private void onCourseImageClicked(View view) {
        // Opens a web page built from a configured value, in mode 2, and logs the tap.
        WebActivity.LAUNCHER.start(getContext(), Constants.INSTANCE.getValue(), 2, StringDecoder.decode(""));
        Analytics.trackEvent(StringDecoder.decode(""));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach to detach, so bus events, all delivered on the main thread, can
        // arrive before the views exist. Handlers that touch course views first check
        // currentCourse.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any Glide load still aimed at the course image view.
        Glide.with(this).clear(mCustomCourseIV);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Habit stats are fetched again only when the repository reports them stale. The course
        // card is checked on every resume.
        if (HealthRepository.getInstance().isStatsStale()) {
            subscribeHealthStats();
        }
        checkCourseRefresh();
    }

    /**
     * Three loads whose results come back through the CourseView callbacks. Nothing is asked for
     * when no presenter was injected.
     */
    private void refreshPresenter() {
        if (presenter != null) {
            presenter.loadCourses();
            presenter.observeStats();
            presenter.loadTodayCourse();
        }
    }

    /**
     * User info first, then a habit stats request, then the adapters. The optional image button is
     * revealed and logged only when the layout contains it.
     */
    private void initViews() {
        loadUserInfo();
        refreshHealthStats();
        setupRecyclerViews();
        if (rootView != null) {
            courseImageButton = rootView.findViewById(R.id.ji);
            if (courseImageButton != null) {
                courseImageButton.setVisibility(View.VISIBLE);
                Analytics.trackEvent(StringDecoder.decode(""));
            }
        }
    }

    private void refreshHealthStats() {
        subscribeHealthStats();
    }

    private void loadUserInfo() {
        onUserInfoChanged();
    }

    /**
     * The day strip is a horizontal list with one cell per plan day. The main list is a one-column
     * grid that measures itself to fit its content. Nested scrolling is turned off so the list
     * does not take scroll gestures from its parent.
     */
    private void setupRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        dayAdapter = new ItemListAdapter();
        dayAdapter.register(StatusSnapshot.class, new CustomizedDayProViewBinder());
        m7DayRecyleView.setAdapter(dayAdapter);
        m7DayRecyleView.setLayoutManager(layoutManager);
        GridLayoutManager gridManager = new GridLayoutManager(getContext(), 1) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };
        gridManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mainAdapter = new ItemListAdapter();
        // Rows are matched to binders by item class, so any item the presenter adds must be one of
        // these four types.
        mainAdapter.register(IndexHolder.class, new FPAdViewBinder());
        mainAdapter.register(SettingItem.class, new FPCourseTitleViewBinder());
        mainAdapter.register(FPCourse.class, new FPCourseViewBinder());
        mainAdapter.register(CourseList.class, new FPHistoryViewBinder());
        mRecyclerView.setAdapter(mainAdapter);
        mRecyclerView.setLayoutManager(gridManager);
    }

    /**
     * One handler for the habit tiles, the progress label and the custom-course card, told apart
     * by view id.
     */
    @OnClick({R.id.he, R.id.hf, R.id.hg, R.id.n3, R.id.cb})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.he) {
            trackPageEvent(StringDecoder.decode(""));
            Navigator.openFlaggedScreen(getContext(), StringDecoder.decode(""), false);
        } else if (id == R.id.hf) {
            trackPageEvent(StringDecoder.decode(""));
            Navigator.openFlaggedOptionalScreen(getContext(), StringDecoder.decode(""), false);
        } else if (id == R.id.hg) {
            trackPageEvent(StringDecoder.decode(""));
            Navigator.openNamedScreen(getContext(), StringDecoder.decode(""));
        } else if (id == R.id.n3) {
            // Returns while no course has loaded. startTrial runs on every tap. trialDays -
            // dayOffset - 1 is the 0-based index of the shown day: trialDays 4 with dayOffset 1
            // reads index 2. A completed day posts IntHolder(1). Otherwise the selected course
            // opens, unless the selection is the next-day preview in slot 1.
            if (currentCourse == null) {
                return;
            }
            int trialDays = TrialManager.getInstance().getTrialDays(currentCourse.getCourseId());
            TrialManager.getInstance().startTrial();
            boolean isCompleted = currentCourse.getContent().get(trialDays - dayOffset - 1).project.contains(StringDecoder.decode(""));
            if (isCompleted) {
                EventBusHelper.getInstance().post(new IntHolder(1));
            } else if (selectedCourse != null && selectedCourse.getPosition() != 1) {
                Navigator.openCourse(getContext(), selectedCourse.getCourse(), StringDecoder.decode(""), currentCourse.getCourseId());
            }
            trackCourseEvent(StringDecoder.decode(""));
        } else if (id == R.id.cb) {
            if (currentCourse == null) {
                return;
            }
            // The centered toast appears only when the user is viewing today (dayOffset 0), today
            // is already marked used, and today's project is not completed.
            boolean isUsed = TrialManager.getInstance().isDayUsed(currentCourse.getCourseId(), dayOffset);
            int trialDays = TrialManager.getInstance().getTrialDays(currentCourse.getCourseId());
            if (isUsed && !isProjectCompleted(currentCourse.getContent().get(trialDays - 1).project) && dayOffset == 0) {
                ToastUtil.showWithGravity(getActivity(), getString(R.string.dm), Gravity.CENTER);
                trackCourseEvent(StringDecoder.decode(""));
            }
        }
    }

    @Override
    public void showStatus(Items statusList) {
        // Hands the presenter's rows to the main adapter and redraws the whole list.
        mainAdapter.addItems(statusList);
        mainAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStats(ExerciseStats stats) {
        updateKcal(stats.totalKcal);
        // The duration is divided by 60 and rounded to the nearest whole number: 150 gives 3 and
        // 89 gives 1.
        int minutes = (int) Math.round(stats.totalDuration / 60.0);
        int minuteLength = String.valueOf(minutes).length();
        SpannableString minText = new SpannableString(String.format(getString(R.string.fe), minutes));
        // The spans cover only the first minuteLength characters, so the formatted string must
        // begin with the number. For 42 minutes, characters 0 to 2 are drawn at 24 dip in color -1
        // (opaque white).
        minText.setSpan(new AbsoluteSizeSpan(24, true), 0, minuteLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        minText.setSpan(new ForegroundColorSpan(-1), 0, minuteLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMin.setText(minText);
        int dayLength = String.valueOf(stats.activeDays).length();
        SpannableString dayText = new SpannableString(String.format(getString(R.string.fc), stats.activeDays));
        dayText.setSpan(new AbsoluteSizeSpan(24, true), 0, dayLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dayText.setSpan(new ForegroundColorSpan(-1), 0, dayLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDays.setText(dayText);
    }

    @Override
    public void showProgress(int total, float dailyGoal, float todayProgress, long leftTime, int unReturnedReward) {
        // Only total and unReturnedReward are used, passed as the step count and the goal. The
        // other arguments are ignored.
        updateWalkProgress(total, unReturnedReward);
    }

    @Override
    public void showCourse(FPCourse course) {
        // The shown day is trialDays minus dayOffset, read 1-based from content. day % 7 is the
        // 0-based index of the following day, so day 7 wraps to entry 0.
        currentCourse = course;
        trackCourseEvent(StringDecoder.decode(""));
        int returnedSteps = TrialManager.getInstance().getCounter(course.getCourseId());
        boolean currentdayInfo = TrialManager.getInstance().isDayUsed(course.getCourseId(), dayOffset);
        int day = TrialManager.getInstance().getTrialDays(course.getCourseId()) - dayOffset;
        // Placeholder info text. Every branch below replaces it, directly or through showCourseAt.
        String courseInfo = String.format(getString(R.string.dj), StringDecoder.decode(""), 40, 6);
        mCustomCourseInfo.setText(courseInfo);
        boolean isCompleted = isProjectCompleted(course.content.get(day - 1).project);
        updateDayList(day);
        // The first render of a completed day marks it used and raises the completion counter. The
        // currentdayInfo guard keeps later renders from counting the same day twice.
        if (isCompleted) {
            if (!currentdayInfo) {
                TrialManager.getInstance().setCounter(course.getCourseId(), returnedSteps + 1);
                TrialManager.getInstance().markDayUsed(course.getCourseId(), dayOffset);
            }
            mCustomTitle.setText(getString(R.string.d9));
            mCustomCourseInfo.setText(getString(R.string.dk));
            mLlCompleted.setVisibility(View.GONE);
            mCustomProgress.setVisibility(View.VISIBLE);
            mCustomProgress.setText(getString(R.string.dh));
            // A completed day shows the next day's image and loads the next project into slot 1.
            setCourseImage(day + 1);
            String todaystate = course.getContent().get(day % 7).project;
            presenter.loadCourseAt(todaystate, 1);
        } else {
            mCustomProgress.setText(getString(R.string.dg));
            mCustomTitle.setText(getString(R.string.d_));
            // The day is used but its project is not complete: the next-day preview is shown. If
            // the next project is already complete, the done mask and its title appear. Otherwise
            // it loads into slot 1. Today's project still loads into slot 0.
            if (currentdayInfo) {
                setCourseImage(day + 1);
                mCustomProgress.setVisibility(View.GONE);
                mLlCompleted.setVisibility(View.VISIBLE);
                String nextdayStateInfo = course.getContent().get(day % 7).project;
                if (isProjectCompleted(nextdayStateInfo)) {
                    mCustomCourseDoneMask.setVisibility(View.VISIBLE);
                    mCustomNextCourseTitle.setText(getString(R.string.di));
                } else {
                    String nextStateM = course.getContent().get(day % 7).project;
                    presenter.loadCourseAt(nextStateM, 1);
                }
                String todayState = course.getContent().get(day - 1).project;
                presenter.loadCourseAt(todayState, 0);
            } else {
                // A day that is neither completed nor used shows its own image and loads its
                // project into slot 0.
                setCourseImage(day);
                mCustomCourseDoneMask.setVisibility(View.GONE);
                mCustomProgress.setVisibility(View.VISIBLE);
                mLlCompleted.setVisibility(View.GONE);
                String todaystate = course.getContent().get(day - 1).project;
                presenter.loadCourseAt(todaystate, 0);
            }
        }
        // On day 7, once the day is marked used, the completion dialog may appear. That method
        // applies its own further checks.
        if (day == 7 && currentdayInfo) {
            showCustomizedDoneDialog(course.getCourseId());
        }
    }

    @Override
    public void showCourseAt(FPCourse course, int selectedIndex) {
        // The slot chooses how the card is filled. Slot 2 and any other value fall into the last
        // branch, which fills the info line from the course itself.
        selectedCourse = new CourseEntry(selectedIndex, course);
        if (selectedIndex == 0) {
            updateCourseInfo();
        } else if (selectedIndex == 1) {
            showProgramName();
        } else {
            mCustomCourseDoneMask.setVisibility(View.GONE);
            // The first body part becomes the tag, with a fixed fallback when the list is empty.
            String tag = course.part.size() > 0 ? course.part.get(0) : StringDecoder.decode("");
            String courseInfo = String.format(getString(R.string.dj), tag, course.getKcal(), course.getDurationMinutes());
            mCustomCourseInfo.setText(courseInfo);
        }
    }

    /**
     * Used for the next-day preview: it shows the done mask and titles it with the program name
     * found for the selected course.
     */
    private void showProgramName() {
        if (currentCourse == null) {
            return;
        }
        mCustomCourseDoneMask.setVisibility(View.VISIBLE);
        String programName = ProgramNameResolver.resolve(selectedCourse.getCourse().getCourseId(), ProgramNameResolver.ProgramNameType.PROGRAME_NAME);
        mCustomNextCourseTitle.setText(programName);
    }

    /**
     * The mask is hidden only when the shown day is not used. When it is used, the mask that
     * showCourse set stays on screen.
     */
    private void updateCourseInfo() {
        if (currentCourse == null) {
            return;
        }
        boolean preDaydone = TrialManager.getInstance().isDayUsed(currentCourse.getCourseId(), dayOffset);
        if (!preDaydone) {
            mCustomCourseDoneMask.setVisibility(View.GONE);
        }
        String tag = selectedCourse.getCourse().part.size() > 0 ? selectedCourse.getCourse().part.get(0) : StringDecoder.decode("");
        String courseInfo = String.format(getString(R.string.dj), tag, selectedCourse.getCourse().getKcal(), selectedCourse.getCourse().getDurationMinutes());
        mCustomCourseInfo.setText(courseInfo);
    }

    /**
     * Day numbers above 7 wrap, so 8 becomes 1, and 1 to 7 index the week icon arrays directly. A
     * stored count of 1 chooses the second icon set.
     */
    private void setCourseImage(int i) {
        if (i > 7) {
            i %= 7;
        }
        if (HealthRepository.getInstance().getStoredCount() == 1) {
            mCustomCourseIV.setImageResource(TrialManager.weekIconsB[i - 1]);
        } else {
            mCustomCourseIV.setImageResource(TrialManager.weekIconsA[i - 1]);
        }
    }

    /**
     * When no reward is pending, the card resets to today (dayOffset 0) and renders again. A
     * pending reward flag is cleared and one reset is skipped.
     */
    private void checkCourseRefresh() {
        if (currentCourse == null) {
            return;
        }
        if (refreshOnResume) {
            refreshOnResume = false;
            return;
        }
        dayOffset = 0;
        showCourse(currentCourse);
    }

    /**
     * Rebuilds all seven day cells. Each cell records its completion, whether its count is done,
     * and whether it is the day passed in. With no course loaded, the strip is hidden.
     */
    private void updateDayList(int activityHour) {
        if (currentCourse == null) {
            m7DayRecyleView.setVisibility(View.GONE);
            return;
        }
        m7DayRecyleView.setVisibility(View.VISIBLE);
        List<StatusSnapshot> snapshots = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            boolean isCurrent = activityHour == i;
            boolean isCompleted = isProjectCompleted(currentCourse.getContent().get(i - 1).project);
            boolean isSeen = TrialManager.getInstance().isCountDone(currentCourse.getCourseId(), i);
            snapshots.add(new StatusSnapshot(i, isCompleted, isSeen, isCurrent));
        }
        dayAdapter.addItems(new Items(snapshots));
        dayAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog is skipped once the trial is recorded, or when no day has been counted yet. The
     * counter is raised by showCourse and onCustomizedRecordEvent.
     */
    private void showCustomizedDoneDialog(String courseId) {
        if (TrialManager.getInstance().isTrialRecorded()) {
            return;
        }
        int returnedSteps = TrialManager.getInstance().getCounter(courseId);
        if (returnedSteps == 0) {
            return;
        }
        FPCustomizedDoneDialog dialog = new FPCustomizedDoneDialog();
        dialog.setStatus(returnedSteps);
        dialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * Steps after the current trial day are ignored. For an earlier, unsynced and uncompleted
     * step, such as trialDays 5 and step 3, a day already unlocked by reward opens directly with
     * dayOffset 2. Otherwise the reminder dialog appears. Any other step sets dayOffset and
     * renders again in full.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExtraSignEvent(ProgressState progressState) {
        if (currentCourse == null) {
            return;
        }
        int trialDays = TrialManager.getInstance().getTrialDays(currentCourse.getCourseId());
        if (progressState.getStep() > trialDays) {
            return;
        }
        // isCore is true for an unsynced completed step. isSpecl is true for a synced step other
        // than today. Either one skips the unlock check below.
        boolean isCore = !progressState.isSynced() && progressState.isCompleted();
        boolean isSpecl = progressState.isSynced() && progressState.getStep() != trialDays;
        if (trialDays - progressState.getStep() != 0 && !isCore && !isSpecl) {
            boolean canRevert = TrialManager.getInstance().isPeriodFlag(currentCourse.getCourseId(), progressState.getStep());
            if (canRevert) {
                dayOffset = trialDays - progressState.getStep();
                showCourseDay(progressState.getStep());
            } else {
                ExsignReminderDialog dialog = new ExsignReminderDialog();
                dialog.setType(progressState.getStep());
                dialog.show(getActivity().getSupportFragmentManager(), DIALOG_TAG);
            }
            return;
        }
        dayOffset = trialDays - progressState.getStep();
        showCourse(currentCourse);
    }

    /**
     * Renders a made-up past day as not yet completed, highlights it in the strip, and loads its
     * project into slot 2. currentCourse must be set before this runs.
     */
    private void showCourseDay(int step) {
        mCustomProgress.setText(getString(R.string.dg));
        mCustomTitle.setText(getString(R.string.d_));
        setCourseImage(step);
        mCustomCourseDoneMask.setVisibility(View.GONE);
        mCustomProgress.setVisibility(View.VISIBLE);
        mLlCompleted.setVisibility(View.GONE);
        updateDayList(step);
        String todayState = currentCourse.getContent().get(step - 1).project;
        presenter.loadCourseAt(todayState, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExtraSignRewardEvent(ExtraSignRewardEvent extraSignRewardEvent) {
        // A reward request for a day starts the ad flow that can unlock that day.
        syncCourseDay(extraSignRewardEvent.getDay());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEditedEvent(UserInfoEditedEvent userInfoEditedEvent) {
        onUserInfoChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartCourseDetailEvent(StartCourseDetailEvent startCourseDetailEvent) {
        // Unlike the progress-label tap, this path opens the course with no custom course id.
        Navigator.openCourse(getContext(), startCourseDetailEvent.course, StringDecoder.decode(""), null);
        trackClickEvent(startCourseDetailEvent.course.courseId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseChangeEvent(CourseChangeEvent customizedChangeEvent) {
        // Renders the course card again, or only clears a pending reward flag, and then restarts
        // the presenter's stats observation.
        checkCourseRefresh();
        if (presenter != null) {
            presenter.observeStats();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomizedRecordEvent(CustomizedRecordEvent customizedDoneEvent) {
        if (currentCourse == null) {
            return;
        }
        // Counts the shown day once. This is the same guarded update that showCourse makes when a
        // day is first completed.
        boolean isUsed = TrialManager.getInstance().isDayUsed(currentCourse.getCourseId(), dayOffset);
        if (!isUsed) {
            int returnedSteps = TrialManager.getInstance().getCounter(currentCourse.getCourseId());
            TrialManager.getInstance().setCounter(currentCourse.getCourseId(), returnedSteps + 1);
            TrialManager.getInstance().markDayUsed(currentCourse.getCourseId(), dayOffset);
        }
    }

    /**
     * The loading bar stays visible until the ad reports a result or times out. A granted reward
     * moves the view to day i and stores the period flag, so a later tap on that day opens it
     * without another ad.
     */
    private void syncCourseDay(int i) {
        mLoadingView.setVisibility(View.VISIBLE);
        AdManager.INSTANCE.showSplashAd(getActivity(), requestType, new AdManager.AdListener2() {
            @Override
            public void onAdStarted() {
            }

            @Override
            public void onAdResult(boolean success) {
                mLoadingView.setVisibility(View.GONE);
                if (success) {
                    trackCourseState(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    ToastUtil.show2(getContext(), getString(R.string.dd));
                    trackCourseState(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }

            @Override
            public void onAdRewarded() {
                // Set before showCourseDay so the resume that follows the ad does not reset
                // dayOffset and undo this view.
                refreshOnResume = true;
                int trialDays = TrialManager.getInstance().getTrialDays(currentCourse.getCourseId());
                dayOffset = trialDays - i;
                TrialManager.getInstance().setPeriodFlag(currentCourse.getCourseId(), i);
                // The toast needs a Context that is still attached, so it is skipped once the
                // fragment has left its activity.
                if (getContext() != null && !isDetached() && isAdded()) {
                    ToastUtil.show2(getContext(), getString(R.string.de));
                }
                showCourseDay(i);
                trackCourseState(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onAdFailed() {
                if (getContext() != null && !isDetached() && isAdded()) {
                    ToastUtil.show2(getContext(), getString(R.string.dd));
                }
                trackCourseState(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onAdTimeout() {
                mLoadingView.setVisibility(View.GONE);
                ToastUtil.show2(getContext(), getString(R.string.dd));
                trackCourseState(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthHabitEvent(HealthHabitEvent healthHabitEvent) {
        // Any habit change fetches today's stats again and redraws the tiles.
        subscribeHealthStats();
    }

    private void subscribeHealthStats() {
        HealthRepository.getInstance()
            .getTodayStats()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<NamedCounter>() {
                @Override
                public void accept(NamedCounter todayTrackResponse) throws Exception {
                    // The result can arrive after the fragment was removed. getString and the
                    // views would then be unusable, so the callback stops.
                    if (!isAdded()) {
                        return;
                    }
                    int cupLength = String.valueOf(todayTrackResponse.selectedCount).length();
                    SpannableString cupValue = new SpannableString(String.format(getString(R.string.f2), todayTrackResponse.selectedCount));
                    cupValue.setSpan(new ForegroundColorSpan(Color.WHITE), 0, cupLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvDrink.setText(cupValue);
                    // The drink ring fills against 2000: 500 gives 0.25. The sitting ring fills
                    // against 10: 4 gives 0.4. The white span covers only the leading number.
                    mProgressDrink.setProgress(todayTrackResponse.selectedCount / 2000f);
                    int activeDays = String.valueOf(todayTrackResponse.totalCount).length();
                    SpannableString sitValue = new SpannableString(String.format(getString(R.string.f9), todayTrackResponse.totalCount));
                    sitValue.setSpan(new ForegroundColorSpan(Color.WHITE), 0, activeDays, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvSedentary.setText(sitValue);
                    mProgressSedentary.setProgress(todayTrackResponse.totalCount / 10f);
                    // Walking uses the local step settings rather than the fetched counter.
                    int todayStep = StepSettings.getInstance().getTotalStep();
                    int stepGoal = StepSettings.getInstance().getDailyGoal();
                    updateWalkProgress(todayStep, stepGoal);
                }
            });
    }

    private boolean isProjectCompleted(String stateInfo) {
        // A project counts as completed when its text contains a fixed marker string.
        return stateInfo.contains(StringDecoder.decode(""));
    }

    /**
     * Returns when the walk views are not bound. Each call also redraws the calorie line using the
     * stored extraKcal.
     */
    private void updateWalkProgress(int todayStep, int stepGoal) {
        if (mTvWalk == null || mProgressWalk == null) {
            return;
        }
        updateKcal(null);
        int length = String.valueOf(todayStep).length();
        SpannableString spannableString = new SpannableString(String.format(getString(R.string.fb), todayStep, stepGoal));
        spannableString.setSpan(new ForegroundColorSpan(-1), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvWalk.setText(spannableString);
        // 1f forces float division, so 4000 steps of 8000 gives 0.5 instead of the integer 0.
        mProgressWalk.setProgress(todayStep * 1f / stepGoal);
    }

    /**
     * Null keeps the previous extraKcal. The float sum of remaining calories and the calorie goal
     * is rounded, then the exercise kcal is added: 120 plus round(30.4 + 50), which is 80, shows
     * 200.
     */
    private void updateKcal(Integer i) {
        if (i != null) {
            extraKcal = i;
        }
        int totalCalories = extraKcal + Math.round(StepSettings.getInstance().getRemainingCalories() + StepSettings.getInstance().getCalorieGoal());
        int start = String.valueOf(totalCalories).length();
        SpannableString ss = new SpannableString(String.format(getString(R.string.fd), totalCalories));
        ss.setSpan(new AbsoluteSizeSpan(24, true), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvKcal.setText(ss);
    }

    private void onUserInfoChanged() {
    }

    /**
     * Logs a page event with one parameter holding the given name.
     */
    private void trackPageEvent(String str) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), str);
        Analytics.trackEventWithParams(StringDecoder.decode(""), params);
    }

    /**
     * Logs a click event whose single parameter is the course id.
     */
    private void trackClickEvent(String str) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), str);
        Analytics.trackEventWithParams(StringDecoder.decode(""), params);
    }

    /**
     * currentCourse must be non-null; each caller checks or sets it first. The used flag follows
     * dayOffset, but the project logged is always the current trial day's entry.
     */
    private void trackCourseEvent(String str) {
        boolean isUsed = TrialManager.getInstance().isDayUsed(currentCourse.getCourseId(), dayOffset);
        int trialDays = TrialManager.getInstance().getTrialDays(currentCourse.getCourseId());
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), currentCourse.getCourseId());
        params.put(StringDecoder.decode(""), currentCourse.getContent().get(trialDays - 1).project);
        params.put(StringDecoder.decode(""), isUsed ? StringDecoder.decode("") : StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), trialDays);
        Analytics.trackEventWithParams(str, params);
    }

    /**
     * Logs the given event key with a single status parameter.
     */
    private void trackCourseState(String eventKey, String status) {
        HashMap<String,Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), status);
        Analytics.trackEventWithParams(eventKey, params);
    }
}

/*
 * Shows one course: it reads the course from the launching intent, fills the collapsing header,
 * the description and the action list, and asks the inherited presenter to load the course
 * content. Loaded data comes back through the ActionView methods. showAction appends each action
 * to both the adapter and the actions list. showCounts, showRange and setLoading swap the start
 * button for a progress row and back. setFlags sets the like icon. Once permissions are granted,
 * the start control either has the presenter start everything or opens the action screen with the
 * collected actions. Opening, starting, a finished load and leaving each send an analytics event
 * carrying the course id.
 */
package app.components;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import app.core.ActionViewContracts;
import app.core.BasePresenterActivity;
import app.core.Navigator;
import app.core.EventBusHelper;
import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import dagger.android.AndroidInjection;
import app.core.ItemListAdapter;
import app.core.CourseChangeEvent;
import app.core.DebugLog;
import app.core.PermissionUtils;
import app.core.ProgramNameResolver;
import app.core.StatusBarUtils;
import app.core.StringDecoder;
import app.core.Analytics;
import app.core.TaskListPresenter;
import app.core.UrlUtils;
import dagger.android.DispatchingAndroidInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.adapter.binder.FPActionViewBinder;
import workout.fit.health.abs.fat.muscle.db.bean.FPAction;
import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;
import me.drakeet.multitype.Items;

public class CourseDetailActivity extends BasePresenterActivity<TaskListPresenter> implements ActionViewContracts.ActionView, HasSupportFragmentInjector {

    /**
     * Parcelable course taken from the intent; bindCourseHeader tolerates its absence, but
     * bindCourseInfo, requestCourseData and the tracking methods dereference it, so the launching
     * intent must carry it.
     */
    private FPCourse course;
    private String courseName;
    private boolean hasOriginExtra;
    /**
     * Origin values from the intent; sourceTag goes into the view and start events, while sourceId
     * goes into events only when hasOriginExtra is set, and is also passed to the action screen.
     */
    private String sourceTag;
    private String sourceId;
    private boolean introExpanded;
    /**
     * True between onResume and onPause; setLoading checks it so a load that finishes in the
     * background neither navigates nor shows a toast.
     */
    private boolean resumed;
    private ItemListAdapter actionAdapter;
    /**
     * Actions in the order showAction received them; handed to the action screen when the course
     * is opened.
     */
    private ArrayList<FPAction> actions = new ArrayList<>();

    private static final String emptyKey = "";
  // Permissions checked before the course can be started
  private static String [] permissions = new String [] {StringDecoder.decode(emptyKey)};

    @BindView(R.id.ap)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.cl)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.ga)
    ImageView mIvHeader;
    @BindView(R.id.ox)
    TextView mTvTitle;
    @BindView(R.id.mx)
    TextView mTvContent;
    @BindView(R.id.m_)
    Toolbar mToolbar;
    @BindView(R.id.ml)
    TextView mTvActionCount;
    @BindView(R.id.g4)
    ImageView mIvExpand;
    @BindView(R.id.nn)
    TextView mTvIntroduce;
    @BindView(R.id.j8)
    RecyclerView mRecyclerView;
    @BindView(R.id.ed)
    FrameLayout mFlLike;
    @BindView(R.id.gf)
    ImageView mIvLike;
    @BindView(R.id.on)
    TextView mTvStart;
    @BindView(R.id.hd)
    LinearLayout mLlDownload;
    @BindView(R.id.nc)
    TextView mTvDownload;
    @BindView(R.id.io)
    ProgressBar mPbDownload;

    /**
     * Set by AndroidInjection.inject in onCreate and returned to fragments that request injection
     * through supportFragmentInjector.
     */
    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields, fragmentInjector included, are
        // set before restored fragments ask for injection.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad);
        ButterKnife.bind(this);
        StatusBarUtils.setTranslucentStatus(this, 0);
        // Extras are read first because initViews, requestCourseData and trackCourseView all use
        // course.
        readIntentExtras();
        initViews();
        requestCourseData();
        requestPermissions();
        trackCourseView();
    }

    @Override public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Tracked after the system back handling; the toolbar arrow records the same event through
        // onBackClicked.
        trackBackEvent();
    }

    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        if (getIntent().hasExtra(StringDecoder.decode(emptyKey)))
            course = (FPCourse) getIntent().getParcelableExtra(StringDecoder.decode(emptyKey));
        if (getIntent().hasExtra(StringDecoder.decode(emptyKey)))
            sourceTag = getIntent().getStringExtra(StringDecoder.decode(emptyKey));
        if (getIntent().hasExtra(StringDecoder.decode(emptyKey))) {
            sourceId = getIntent().getStringExtra(StringDecoder.decode(emptyKey));
            hasOriginExtra = true;
        }
    }

    private void initViews() {
        setupListeners();
        bindCourseHeader();
        bindCourseInfo();
        setupRecyclerView();
    }

    private void setupListeners() {
        mCollapsingToolbarLayout.setTitle(emptyKey);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.g2));
        mCollapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.g2));
        mCollapsingToolbarLayout.setExpandedTitleColor(0);
        mAppbarLayout.addOnOffsetChangedListener((appBarLayout, i) -> updateToolbarTitle(appBarLayout, i));
        mToolbar.setNavigationOnClickListener(view -> onBackClicked(view));
    }

    // Shows the course name in the toolbar only once the app bar is fully collapsed
    private void updateToolbarTitle(AppBarLayout appBarLayout, int i) {
        // i is the app bar offset, zero when expanded and negative when scrolled; with a scroll
        // range of 300, i = -300 shows courseName and i = -150 does not.
        if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            mToolbar.setTitle(courseName);
        } else {
            mToolbar.setTitle(emptyKey);
        }
    }

    private void onBackClicked(View view) {
        trackBackEvent();
        finish();
    }

    private void bindCourseHeader() {
        if (course == null) {
            return;
        }
        // The name comes from the course id through ProgramNameResolver, not from the course
        // object, and is reused as the collapsed toolbar title.
        courseName = ProgramNameResolver.resolve(course.getCourseId(), ProgramNameResolver.ProgramNameType.PROGRAME_NAME);
        mTvTitle.setText(courseName);
        int duration = course.getDurationMinutes();
        int kcal = course.getKcal();
        // kcal is passed before duration, so the string resource's placeholders are filled in that
        // order.
        String headerText = String.format(getString(R.string.cz), kcal, duration);
        mTvContent.setText(headerText);
        Glide.with(this).asBitmap()
            .load(UrlUtils.ensureBasePrefix(course.getCoverUrl()))
            .placeholder(R.drawable.bl)
            .centerCrop()
            .into(mIvHeader);
    }

    private void bindCourseInfo() {
        // Counts the course content list, not the actions loaded so far.
        String actionCount = String.format(getString(R.string.ac), course.getContent().size());
        mTvActionCount.setText(actionCount);
        // The introduction starts shown, so the first toggleIntroduce call hides it.
        introExpanded = true;
        String introduce = ProgramNameResolver.resolve(course.getCourseId(), ProgramNameResolver.ProgramNameType.PROGRAME_DESC);
        mTvIntroduce.setText(introduce);
    }

    private void setupRecyclerView() {
        // Span count 1 makes the grid a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        actionAdapter = new ItemListAdapter();
        // Registering FPAction with its binder lets the adapter draw the items showAction adds, so
        // it has to happen before any addItems call.
        actionAdapter.register(FPAction.class, new FPActionViewBinder());
        mRecyclerView.setAdapter(actionAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void updateDownloadProgress(int progress, int total) {
        String downloadText = String.format(getString(R.string.ad), progress, total);
        mTvDownload.setText(downloadText);
        // Max is set before progress so the value is not clamped by the old max: with the default
        // max of 100, setting 150 of 200 in the other order would first clamp to 100.
        mPbDownload.setMax(total);
        mPbDownload.setProgress(progress);
    }

    private void updateLikeState(boolean liked) {
        mFlLike.setBackgroundResource(liked ? R.drawable.b1 : R.drawable.b0);
        mIvLike.setImageResource(liked ? R.drawable.ja : R.drawable.j_);
    }

    private void requestCourseData() {
        // Without a presenter nothing loads, and the action list stays empty.
        if (presenter != null) {
            presenter.addFavorite(course.getCourseId());
            presenter.fetchContents(course.getContent());
        }
    }

    private boolean hasPermissions() {
        return PermissionUtils.getDeniedPermissions(this, permissions).size() == 0;
    }

    private void requestPermissions() {
        // Also runs from onCreate, so the prompt can appear as soon as the screen opens, and again
        // from the start control while anything is denied.
        PermissionUtils.requestPermissionsIfNeeded(this, permissions, 0);
    }

    @Override
    public void showAction(FPAction bean) {
        // Each call adds one bean to both actions and the adapter, so the collected list and the
        // shown rows keep the same order.
        actions.add(bean);
        Items items = new Items();
        items.add(bean);
        actionAdapter.addItems(items);
    }

    @Override
    public void setFlags(boolean local, boolean remote) {
        // A CourseChangeEvent is posted only when local is false; the like icon always follows
        // remote.
        if (!local) {
            EventBusHelper.getInstance().post(new CourseChangeEvent());
        }
        updateLikeState(remote);
    }

    @Override
    public void showCounts(int downloaded, int total) {
        mTvStart.setVisibility(View.GONE);
        mLlDownload.setVisibility(View.VISIBLE);
        updateDownloadProgress(downloaded, total);
    }

    @Override
    public void showRange(int completed, int total) {
        updateDownloadProgress(completed, total);
    }

    @Override
    public void setLoading(boolean completed) {
        // Views are restored even while paused so the screen is right on return; only navigation,
        // the toast and tracking wait for resumed.
        mTvStart.setVisibility(View.VISIBLE);
        mLlDownload.setVisibility(View.GONE);
        if (!resumed) {
            return;
        }
        if (completed) {
            startDownload();
        } else {
            Toast.makeText(this, StringDecoder.decode(emptyKey), Toast.LENGTH_SHORT).show();
        }
        trackDownloadResult(completed);
    }

    private void startDownload() {
        // Opens the action screen with the course, the collected actions and sourceId; nothing is
        // fetched here.
        Navigator.openCourseActions(this, course, actions, sourceId);
    }

    @OnClick({R.id.g4, R.id.ed, R.id.jn})
    public void onClick(View v) {
        // The ids match the three click targets wired in the view binding.
        switch (v.getId()) {
            case R.id.g4:
                toggleIntroduce();
                break;
            case R.id.ed:
                toggleLike();
                break;
            case R.id.jn:
                toggleDownload();
                break;
            default:
                break;
        }
    }

    private void toggleIntroduce() {
        introExpanded = !introExpanded;
        mTvIntroduce.setVisibility(introExpanded ? View.VISIBLE : View.GONE);
        mIvExpand.setImageResource(introExpanded ? R.drawable.d_ : R.drawable.d9);
    }

    private void toggleLike() {
        if (presenter != null) {
            // The like control calls removeFavorite with the course id; the icon changes only
            // later, in setFlags.
            presenter.removeFavorite(course.getCourseId());
        }
    }

    // Starts the pending downloads, or opens the course once everything is present;
    // asks for the permissions first when they are missing
    private void toggleDownload() {
        DebugLog.logInfo(emptyKey, StringDecoder.decode(emptyKey) + hasPermissions());
        if (hasPermissions()) {
       // If anything is missing, startAll begins fetching and the screen opens later from
       // setLoading; otherwise it opens right away.
       boolean allDownloaded = presenter.allCompleted();
            if (!allDownloaded) {
                presenter.startAll();
            } else {
                startDownload();
            }
            // Sends true when fetching was started and false when the course opened directly.
            trackStartEvent(!allDownloaded);
        } else {
            requestPermissions();
        }
    }

    private void trackCourseView() {
        // Each tracking method builds a fresh map holding the course id, and adds sourceId only
        // when the intent carried it.
        Map<String, Object> trackingParams = new HashMap<>();
        trackingParams.put(StringDecoder.decode(emptyKey), course.getCourseId());
        if (hasOriginExtra)
            trackingParams.put(StringDecoder.decode(emptyKey), sourceId);
        trackingParams.put(StringDecoder.decode(emptyKey), sourceTag);
        Analytics.trackEventWithParams(StringDecoder.decode(emptyKey), trackingParams);
    }

    private void trackStartEvent(boolean started) {
        Map<String, Object> trackingParams = new HashMap<>();
        trackingParams.put(StringDecoder.decode(emptyKey), course.getCourseId());
        if (hasOriginExtra)
            trackingParams.put(StringDecoder.decode(emptyKey), sourceId);
        trackingParams.put(StringDecoder.decode(emptyKey), sourceTag);
        trackingParams.put(StringDecoder.decode(emptyKey), started);
        Analytics.trackEventWithParams(StringDecoder.decode(emptyKey), trackingParams);
    }

    private void trackDownloadResult(boolean completed) {
        String result = StringDecoder.decode(completed ? emptyKey : emptyKey);
        Map<String, Object> trackingParams = new HashMap<>();
        trackingParams.put(StringDecoder.decode(emptyKey), course.getCourseId());
        if (hasOriginExtra)
            trackingParams.put(StringDecoder.decode(emptyKey), sourceId);
        trackingParams.put(StringDecoder.decode(emptyKey), result);
        Analytics.trackEventWithParams(StringDecoder.decode(emptyKey), trackingParams);
    }

    private void trackBackEvent() {
        Map<String, Object> trackingParams = new HashMap<>();
        // Reads the courseId field directly instead of calling getCourseId.
        trackingParams.put(StringDecoder.decode(emptyKey), course.courseId);
        if (hasOriginExtra)
            trackingParams.put(StringDecoder.decode(emptyKey), sourceId);
        Analytics.trackEventWithParams(StringDecoder.decode(emptyKey), trackingParams);
    }
}

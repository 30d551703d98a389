/*
 * Lists the courses of one kind, chosen by a string extra on the launching intent. onCreate
 * injects the presenter, binds views, registers on the event bus, reads the type, sets the title
 * and a single-column list, and then asks the presenter for matching courses. The presenter
 * answers through showCourses, which fills the adapter. Any CourseChangeEvent reloads the list,
 * and the bus registration is released in onDestroy.
 */
package app.components;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.BasePresenterActivity;
import app.core.CourseChangeEvent;
import app.core.CourseListContracts;
import app.core.CourseListPresenter;
import app.core.EventBusHelper;
import dagger.android.AndroidInjection;
import app.core.ItemListAdapter;
import org.greenrobot.eventbus.Subscribe;
import app.core.StatusBarUtils;
import app.core.StringDecoder;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.adapter.binder.FPCourseViewBinder;
import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;
import me.drakeet.multitype.Items;

public class CourseListActivity extends BasePresenterActivity<CourseListPresenter> implements CourseListContracts.CourseListView {

    private static final String EMPTY = "";
    @BindView(R.id.ox)
    TextView mTvTitle;
    @BindView(R.id.j8)
    RecyclerView mRecyclerView;

    private ItemListAdapter adapter;
    private String courseType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dagger's Android injection is done before super.onCreate, as its usage requires, so
        // presenter is set by the time loadCourses reads it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ae);
        StatusBarUtils.setStatusBarColor3(this, getResources().getColor(R.color.fr));
        // Views are bound before initPushToken touches the title and the RecyclerView.
        ButterKnife.bind(this);
        EventBusHelper.getInstance().register(this);
        // Order matters: courseType must be read from the intent before the title is chosen and
        // before loadCourses picks a query.
        isActivityRegistered();
        initPushToken();
        loadCourses();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @OnClick({R.id.fu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fu:
                finish();
                break;
        }
    }

    private void isActivityRegistered() {
        // Without the extra, courseType stays null. No equals check then matches, so the title
        // keeps its layout text and no courses are requested.
        if (getIntent() != null && getIntent().hasExtra(StringDecoder.decode(""))) {
            courseType = getIntent().getStringExtra(StringDecoder.decode(""));
        }
    }

    private void initPushToken() {
        setTitleByType();
        setupRecyclerView();
    }

    private void setTitleByType() {
        // Each comparison calls equals on the decoded constant, so a null courseType simply fails
        // every branch.
        if (StringDecoder.decode("").equals(courseType)) {
            mTvTitle.setText(R.string.gs);
        } else if (StringDecoder.decode("").equals(courseType)) {
            mTvTitle.setText(R.string.gq);
        } else if (StringDecoder.decode("").equals(courseType)) {
            mTvTitle.setText(R.string.gr);
        } else if (StringDecoder.decode("").equals(courseType)) {
            mTvTitle.setText(R.string.d6);
        } else if (StringDecoder.decode("").equals(courseType)) {
            mTvTitle.setText(R.string.d8);
        } else if (StringDecoder.decode("").equals(courseType)) {
            mTvTitle.setText(R.string.d5);
        } else if (StringDecoder.decode("").equals(courseType)) {
            mTvTitle.setText(R.string.d3);
        }

    }

    private void setupRecyclerView() {
        // A grid with a span count of 1 lays the items out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        adapter = new ItemListAdapter();
        adapter.register(FPCourse.class, new FPCourseViewBinder());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    private void loadCourses() {
        // Nothing loads if injection left presenter null.
        if (presenter != null) {
            // Three types go to a search keyed by the type, one loads everything, one loads recent
            // courses, and two more load by type. Any other value requests nothing.
            if (StringDecoder.decode("").equals(courseType) || StringDecoder.decode("").equals(courseType)
                    || StringDecoder.decode("").equals(courseType)) {
                presenter.searchCourses(courseType);
            } else if (StringDecoder.decode("").equals(courseType)) {
                presenter.loadAllCourses();
            } else if (StringDecoder.decode("").equals(courseType)) {
                presenter.loadRecentCourses();
            } else if (StringDecoder.decode("").equals(courseType) || StringDecoder.decode("").equals(courseType)) {
                presenter.loadCoursesByType(courseType);
            }

        }
    }

    /**
     * Delivered on the main thread, so loadCourses and the later adapter update run where views
     * may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseChangeEvent(CourseChangeEvent changeEvent) {
        loadCourses();
    }

    @Override
    public void showCourses(List<FPCourse> courses) {
        // Results are wrapped in Items for the multitype adapter. notifyDataSetChanged gives no
        // range, so every row is redrawn.
        Items items = new Items();
        items.addAll(courses);
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }
}

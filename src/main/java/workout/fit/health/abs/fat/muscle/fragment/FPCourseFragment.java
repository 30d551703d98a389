/*
 * Shows a course screen with a banner pager on top, a horizontal row of target toggles and a
 * single-column course list, all filled by a CategoryPresenter through the HomeView callbacks.
 * After ButterKnife.bind sets the view fields, onViewCreated builds both adapters and only then
 * asks the presenter for data, so results can go straight into the adapters. Picking a target
 * arrives as a TextHolder event on the main thread. That event is logged, reported, and sent back
 * to the presenter as a new selection and search. Event bus registration is held from onAttach to
 * onDetach.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.Analytics;
import app.core.CategoryPresenter;
import app.core.DebugLog;
import app.core.EventBusHelper;
import dagger.android.support.AndroidSupportInjection;
import app.core.HomeViewContracts;
import app.core.ImagePagerAdapter;
import app.core.ItemListAdapter;
import app.core.Navigator;
import org.greenrobot.eventbus.Subscribe;
import app.core.PageItem;
import app.core.StringDecoder;
import app.core.TextHolder;
import app.core.ToggleItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.adapter.binder.CourseTarViewBinder;
import workout.fit.health.abs.fat.muscle.adapter.binder.FPCourseViewBinder;
import workout.fit.health.abs.fat.muscle.base.BaseFragment;
import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;
import workout.fit.health.abs.fat.muscle.view.FPBannerViewPager;
import me.drakeet.multitype.Items;

public class FPCourseFragment extends BaseFragment<CategoryPresenter> implements HomeViewContracts.HomeView {
    private static final String TAG = FPCourseFragment.class.getSimpleName();

    @BindView(R.id.aw)
    FPBannerViewPager mBannerViewPager;
    @BindView(R.id.j_)
    RecyclerView mRecyclerViewTarget;
    @BindView(R.id.j9)
    RecyclerView mRecyclerViewCourse;

    private ItemListAdapter targetAdapter;
    private ItemListAdapter courseAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dagger's member injection runs before the base onCreate, so injected fields are set by
        // the time it and later lifecycle methods run.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.c8, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding has to come first, because both list setups and the banner use the bound
        // RecyclerView and pager fields, which are null until this call.
        ButterKnife.bind(this, view);
        initJoinPoints();
        // Data is requested last because the presenter's callbacks write into targetAdapter and
        // courseAdapter, which must already exist.
        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration is paired with the unregister in onDetach, so the bus stops delivering
        // TextHolder events once the fragment is detached.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.getInstance().unregister(this);
    }

    private void initJoinPoints() {
        initTargetList();
        initCourseList();
    }

    private void loadData() {
        // With no presenter nothing is requested, and the banner and lists stay empty.
        if (presenter != null) {
            presenter.loadTabs(getContext());
            presenter.loadMenu(getContext());
            // Starts with a search for a decoded default term; a later target pick repeats
            // searchItems with the picked text.
            presenter.searchItems(StringDecoder.decode(""));
        }
    }

    private void initTargetList() {
        // The layout is horizontal and not reversed, so target toggles scroll sideways in adapter
        // order.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        targetAdapter = new ItemListAdapter();
        // Only ToggleItem is registered here, so this list is meant to hold ToggleItem objects
        // only.
        targetAdapter.register(ToggleItem.class, new CourseTarViewBinder());
        mRecyclerViewTarget.setAdapter(targetAdapter);
        mRecyclerViewTarget.setLayoutManager(mLayoutManager);
    }

    private void initCourseList() {
        // A span count of 1 makes the grid a single column, laying courses out like a vertical
        // list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        courseAdapter = new ItemListAdapter();
        courseAdapter.register(FPCourse.class, new FPCourseViewBinder());
        mRecyclerViewCourse.setAdapter(courseAdapter);
        mRecyclerViewCourse.setLayoutManager(mLayoutManager);
    }

    /**
     * A fresh ImagePagerAdapter is made on each call, so each new list replaces the whole banner
     * set rather than adding to it.
     */
    private void showBanners(List<PageItem> pageItems) {
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getContext(), pageItems);
        mBannerViewPager.setAdapter(imagePagerAdapter);
    }

    @Override
    public void showPrograms(List<PageItem> pageItems) {
        showBanners(pageItems);
    }

    @Override
    public void showItems(List<ToggleItem> items) {
        // The incoming list is copied into a new Items container, and the adapter gets that copy
        // and is fully rebound; a null list throws from addAll.
        Items toggleItems = new Items();
        toggleItems.addAll(items);
        targetAdapter.setItems(toggleItems);
        targetAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCourseList(List<FPCourse> courseList) {
        Items list = new Items();
        list.addAll(courseList);
        courseAdapter.setItems(list);
        courseAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseTargetEvent(TextHolder textHolder) {
        DebugLog.logInfo(TAG, StringDecoder.decode("") + textHolder.text);
        reportCourseTarget(textHolder.text);
        if (presenter != null) {
            presenter.selectItem(textHolder.text);
            presenter.searchItems(textHolder.text);
        }
    }

    @OnClick({R.id.eb, R.id.e9, R.id.e6})
    public void onClick(View view) {
        // Each of the three bound ids takes the same two steps: an analytics report, then opening
        // a screen through Navigator with decoded strings. Any other id does nothing.
        switch (view.getId()) {
            case R.id.e6:
                reportClick(StringDecoder.decode(""));
                Navigator.openRequiredTextScreen(getContext(), StringDecoder.decode(""));
                break;
            case R.id.e9:
                reportClick(StringDecoder.decode(""));
                Navigator.openRequiredTextScreen(getContext(), StringDecoder.decode(""));
                break;
            case R.id.eb:
                reportClick(StringDecoder.decode(""));
                Navigator.openRequiredTextScreen(getContext(), StringDecoder.decode(""));
                break;
        }
    }

    // report methods
    private void reportClick(String name) {
        // Builds a one-entry parameter map with the name under a decoded key and sends it as a
        // single analytics event.
        Map<String, Object> params = new HashMap();
        params.put(StringDecoder.decode(""), name);
        Analytics.trackEventWithParams(StringDecoder.decode(""), params);
    }

    private void reportCourseTarget(String target) {
        // Same shape as reportClick, but carries the picked target text.
        Map<String, Object> params = new HashMap();
        params.put(StringDecoder.decode(""), target);
        Analytics.trackEventWithParams(StringDecoder.decode(""), params);
    }
}

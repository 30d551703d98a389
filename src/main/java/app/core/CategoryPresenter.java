/*
 * Presenter that builds the category tabs and a single-choice filter menu for the home view, and
 * loads courses for a chosen category. loadMenu creates the items list that selectItem later
 * toggles, so selectItem must only run after loadMenu. Each result reaches the view only while the
 * view is attached. searchItems fetches on the io scheduler and delivers on the main thread.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import workout.fit.health.abs.fat.muscle.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CategoryPresenter extends BasePresenter<HomeViewContracts.HomeView> {
    /**
     * Menu entries created by loadMenu; selectItem changes their enabled flags in place.
     */
    private List<ToggleItem> items;

    @Inject
    public CategoryPresenter() {
    }

    public void loadTabs(Context context) {
        List<PageItem> list = new ArrayList<>();
        list.add(new PageItem(StringDecoder.decode(""), R.string.aq, R.drawable.l1));
        list.add(new PageItem(StringDecoder.decode(""), R.string.ap, R.drawable.kz));
        if (isViewAttached()) {
            getView().showPrograms(list);
        }
    }

    public void loadMenu(Context context) {
        items = new ArrayList<>();
        items.add(new ToggleItem(StringDecoder.decode(""), R.string.d1, true));
        items.add(new ToggleItem(StringDecoder.decode(""), R.string.d2, false));
        items.add(new ToggleItem(StringDecoder.decode(""), R.string.d4, false));
        items.add(new ToggleItem(StringDecoder.decode(""), R.string.d3, false));
        items.add(new ToggleItem(StringDecoder.decode(""), R.string.d5, false));
        if (isViewAttached()) {
            getView().showItems(items);
        }
    }

    /**
     * Enables only the items whose label equals keyword and disables the rest, so a keyword that
     * matches nothing leaves every item disabled.
     */
    public void selectItem(String keyword) {
        for (ToggleItem toggleItem:items
             ) {
            if(toggleItem.label.equals(keyword)) {
                toggleItem.enabled = true;
            } else {
                toggleItem.enabled = false;
            }
        }
        if (isViewAttached()) {
            getView().showItems(items);
        }
    }

    public void searchItems(String searchq) {
        CourseRepository.getInstance()
                .getCoursesByCategory(searchq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(courses -> onItemsLoaded(courses));

    }
    private void onItemsLoaded(List courses) throws Exception {
        if (isViewAttached()) {
            getView().showCourseList(courses);
        }
    }


}

/*
 * Builds a text path that names a view's place in the window, for tracking. track records each
 * visible fragment in the static viewRegistry as its root view's hashCode plus its class name, and
 * untrack removes it. getViewPath climbs from the view through its parents and prepends one
 * segment per level. That segment is the fragment's name when the level is a registered fragment
 * root, and otherwise the view's class, its position in the parent and its resource entry name.
 * Positions come from AdapterView, RecyclerView or ViewPager when the parent is one of these, and
 * otherwise from a count of like siblings.
 */
package app.core;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewTracer {

    private static final String ROOT_CONTENT = "android:id/content";

    /**
     * Keyed by the fragment's hashCode. The value pairs the root view's hashCode with the
     * fragment's simple class name. An entry stays until untrack is called with the same object,
     * and tracking the fragment again replaces it.
     */
    private static final Map<Integer, Pair<Integer, String>> viewRegistry = new HashMap<>();

    /**
     * Records only fragments that are added, not hidden and showing a view. Any other object,
     * including a hidden fragment, returns without touching the registry.
     */
    public static void track(Object object) {
        View rootView = null;
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            if (FragmentVisibility.isFragmentVisible(fragment)) {
                rootView = fragment.getView();
            } else {
                return;
            }
        } else if (!(object instanceof android.app.Fragment)) {
            return;
        } else {
            android.app.Fragment fragment = (android.app.Fragment) object;
            if (FragmentVisibility.isFragmentVisible(fragment)) {
                rootView = fragment.getView();
            } else {
                return;
            }
        }

        if (rootView != null) {
            viewRegistry.put(object.hashCode(), new Pair<>(rootView.hashCode(), object.getClass().getSimpleName()));
        }
    }

    public static void untrack(Object object) {
        if (object != null) {
            viewRegistry.remove(object.hashCode());
        }
    }

    public static String getViewPath(View view) {
        if (view == null) {
            return "";
        }
        ViewParent parent = view.getParent();
        StringBuilder viewTreeSb = new StringBuilder();
        // The walk ends at the top, where the parent is no longer a ViewGroup.
        while (parent instanceof ViewGroup) {
            String position;
            if (parent instanceof AdapterView) {
                position = adapterPosition(view, (AdapterView<?>) parent);
            } else if (parent instanceof RecyclerView) {
                position = recyclerPosition(view, (RecyclerView) parent);
            } else if (parent instanceof ViewPager) {
                position = pagerPosition(view, (ViewPager) parent);
            } else {
                int positionInt = indexInParent(view, (ViewGroup) parent);
                if (positionInt == -1) {
                    position = "[-]";
                } else {
                    position = "[" + positionInt + "]";
                }
            }

            String viewResourceName = getResourceName(view);
            // Example: in a plain ViewGroup, a Button with id submit that is the second of two
            // such buttons gives /Button[1]#submit. A view with no id gives position [0] and
            // #null.
            String viewNode = '/' + view.getClass().getSimpleName() + position;
            String fragmentNode = buildFragmentSegment(view, position);
            // A registered fragment root is named by its fragment instead of by its class and id,
            // and the content check below is skipped for it.
            if (!fragmentNode.isEmpty()) {
                viewTreeSb.insert(0, fragmentNode);
            } else {
                viewTreeSb.insert(0, viewNode + '#' + viewResourceName);
                String rootContentName = getResourceName(view);
                if (ROOT_CONTENT.equals(rootContentName)) {
                    break;
                }
            }
            view = (View) parent;
            parent = view.getParent();
        }
        // Example result: MainWindow/LinearLayout[0]#root/Button[1]#submit.
        viewTreeSb.insert(0, "MainWindow");
        return viewTreeSb.toString();
    }

    /**
     * Returns the view's rank among siblings that share its type and resource name, counted in
     * child order. It returns 0 when the view has no resource name and -1 when the view is not
     * found. Example: for children TextView#title, Button#submit and Button#submit (this view),
     * the result is 1. The loop's extra step at i == size gets null from getChildAt, which
     * isSameViewType rejects.
     */
    private static int indexInParent(View view, ViewGroup parent) {
        int index = -1;
        String viewResourceName = getResourceName(view);
        if (viewResourceName == null || viewResourceName.isEmpty()) {
            return 0;
        }
        for (int i = 0, j = 0, size = parent.getChildCount(); i <= size; i++) {
            View child = parent.getChildAt(i);
            // Check same view type
            if (isSameViewType(view, child)) {
                if (TextUtils.equals(viewResourceName, getResourceName(child))) {
                    if (child == view) {
                        index = j;
                        break;
                    }
                    j++;
                }
            }
        }
        return index;
    }

    /**
     * True when the child's class or any of its superclasses has the view's canonical name, so a
     * child subclass matches a base-class view. A class with no canonical name, such as an
     * anonymous class, ends the walk with false.
     */
    private static boolean isSameViewType(View view, View child) {
        String viewCanonicalName = view.getClass().getCanonicalName();
        if (child == null) {
            return false;
        }
        Class<?> clazz = child.getClass();
        while (clazz.getCanonicalName() != null) {
            if (TextUtils.equals(clazz.getCanonicalName(), viewCanonicalName)) {
                return true;
            }

            if (Object.class.equals(clazz)) {
                return false;
            }

            clazz = clazz.getSuperclass();
        }
        return false;
    }

    /**
     * Returns null for a view without an id, or whose id has no resource entry, so callers must
     * treat null as having no name.
     */
    private static String getResourceName(View view) {
        int viewId = view.getId();
        if (viewId == View.NO_ID) {
            return null;
        }
        try {
            return view.getContext().getResources().getResourceEntryName(viewId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Compares hash codes only and takes the first registry match in HashMap iteration order. It
     * returns an empty string when the view is not a fragment root.
     */
    private static String buildFragmentSegment(View view, String position) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, Pair<Integer, String>> entry : viewRegistry.entrySet()) {
            int rootViewHash = entry.getValue().first;
            String fragmentName = entry.getValue().second;
            if (rootViewHash == view.hashCode()) {
                sb.append("/");
                sb.append(fragmentName);
                sb.append(position);

                break;
            }
        }
        return sb.toString();
    }

    /**
     * AdapterView gives -1 (INVALID_POSITION) when the view is not one of its items, so the
     * segment becomes [-1].
     */
    private static String adapterPosition(View view, AdapterView<?> adapterView) {
        int position = adapterView.getPositionForView(view);
        return "[" + position + "]";
    }

    /**
     * RecyclerView gives -1 (NO_POSITION) when the view has no adapter position, for example while
     * it is being laid out or removed.
     */
    private static String recyclerPosition(View view, RecyclerView recyclerView) {
        int position = recyclerView.getChildAdapterPosition(view);
        return "[" + position + "]";
    }

    /**
     * Reads ViewPager's internal item list through ViewPagerReflector, which is initialised on
     * first use. The position is the current item only when the adapter says the current page owns
     * this view. Otherwise the result is [-1], and a reflection failure gives an empty string.
     */
    private static String pagerPosition(View view, ViewPager viewPager) {
        if (!ViewPagerReflector.getInstance().isReady()) {
            ViewPagerReflector.getInstance().init();
        }

        int position = -1;
        if (ViewPagerReflector.getInstance().isReady()) {
            List<?> items;
            try {
                items = (List<?>) ViewPagerReflector.getInstance().getItemsField().get(viewPager);
            } catch (Exception e) {
                return "";
            }
            int currentItem = viewPager.getCurrentItem();

            for (Object item : items) {
                try {
                    int itemPosition = (Integer) ViewPagerReflector.getInstance().getPositionField().get(item);
                    if (itemPosition == currentItem) {
                        Object pageObject = ViewPagerReflector.getInstance().getObjectField().get(item);
                        PagerAdapter adapter = viewPager.getAdapter();
                        if (adapter.isViewFromObject(view, pageObject)) {
                            position = currentItem;

                            // Platform Fragment pages are registered here so that
                            // buildFragmentSegment can name them as the walk climbs past their
                            // root. Support Fragment pages are not registered here.
                            if (!(pageObject instanceof Fragment)) {
                                if (pageObject instanceof android.app.Fragment) {
                                    int v = ((android.app.Fragment) pageObject).getView().hashCode();
                                    viewRegistry.put(pageObject.hashCode(), new Pair<>(v, pageObject.getClass().getSimpleName()));
                                }
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    return "";
                }
            }

        }
        return "[" + position + "]";
    }
}

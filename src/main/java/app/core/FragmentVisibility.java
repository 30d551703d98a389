/*
 * Decides whether a support-library or platform Fragment is on screen: it must be added, not
 * hidden, and have a root view set to VISIBLE.
 */
package app.core;

import android.support.v4.app.Fragment;
import android.view.View;

public class FragmentVisibility {

    public static boolean isFragmentVisible(Fragment fragment) {
        if (!fragment.isAdded() || fragment.isHidden()) {
            return false;
        }

        // A fragment whose view is not yet created, or is already destroyed, has a null view and
        // counts as not visible.
        View view = fragment.getView();
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isFragmentVisible(android.app.Fragment fragment) {
        if (!fragment.isAdded() || fragment.isHidden()) {
            return false;
        }

        View view = fragment.getView();
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}

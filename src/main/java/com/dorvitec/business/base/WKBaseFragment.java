package com.dorvitec.business.base;

import android.support.v4.app.Fragment;
import android.view.View;

import java.util.Map;

/**
 * Base of the app's fragments (WBaseFragment): a support Fragment whose page-hide report
 * (PageTimer) takes the extra parameters the page gives, and whose subclasses keep their
 * own cache of looked-up views.
 */
public abstract class WKBaseFragment extends Fragment {

    /**
     * Extra parameters sent with this page's analytics event when it is hidden; none by default.
     */
    public Map<String, Object> getAnalyticsParams() {
        return null;
    }

    /**
     * Looks a view of this fragment's layout up by id; subclasses cache the result.
     */
    public View findCachedView(int id) {
        View root = getView();
        return root != null ? root.findViewById(id) : null;
    }

    /**
     * Drops the cached views; subclasses that cache clear their cache.
     */
    public void clearViewCache() {
    }
}

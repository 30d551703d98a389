package com.mopub.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the MoPub SDK's view helpers (com.mopub, not served here). Only the members the app
 * calls are here.
 */
public class Views {

    /**
     * The root of the view tree the view belongs to: the activity's content root when the context is
     * an activity, else the view's own root; null when there is neither.
     */
    public static View getTopmostView(Context context, View view) {
        if (context instanceof Activity) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            View content = decorView.findViewById(android.R.id.content);
            if (content != null) {
                return content.getRootView();
            }
        }
        return view != null ? view.getRootView() : null;
    }
}

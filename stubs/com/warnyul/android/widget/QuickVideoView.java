/*
 * Stand-in for com.warnyul.android.widget.QuickVideoView (a VideoView library that no registry
 * here serves). Built on android.widget.VideoView; the app uses only what VideoView already has
 * (setOnPreparedListener, setVideoURI, start, pause, stopPlayback) and the constructor the layout inflater calls.
 */
package com.warnyul.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class QuickVideoView extends VideoView {

    public QuickVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

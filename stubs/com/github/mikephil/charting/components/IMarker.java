package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart's IMarker, written for this project: what a chart draws over the
 * highlighted entry.
 */
public interface IMarker {

    /** Called with the highlighted entry before each draw. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the entry at pixel posX, posY. */
    void draw(Canvas canvas, float posX, float posY);
}

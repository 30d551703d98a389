package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart's ChartAnimator, written for this project: the share of the data
 * drawn on each axis. The app starts no chart animation, so both phases stay whole.
 */
public class ChartAnimator {

    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}

package com.github.mikephil.charting.model;

/**
 * Stand-in for MPAndroidChart's GradientColor, written for this project: the two colours of a
 * bar's gradient fill.
 */
public class GradientColor {

    private final int startColor;
    private final int endColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }
}

package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's IBarDataSet, written for this project: what a bar renderer reads
 * from a bar series.
 */
public interface IBarDataSet {

    YAxis.AxisDependency getAxisDependency();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    List<Integer> getColors();

    int getColor();

    int getColor(int index);

    int getBarShadowColor();

    float getBarBorderWidth();

    int getBarBorderColor();

    GradientColor getGradientColor();

    List<GradientColor> getGradientColors();

    GradientColor getGradientColor(int index);
}

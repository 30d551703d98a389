package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's ILineDataSet, written for this project: the type of a line series
 * handed to a fill formatter.
 */
public interface ILineDataSet {
}

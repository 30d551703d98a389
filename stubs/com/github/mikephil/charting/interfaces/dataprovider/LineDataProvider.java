package com.github.mikephil.charting.interfaces.dataprovider;

/**
 * Stand-in for MPAndroidChart's LineDataProvider, written for this project: the type of the line
 * chart handed to a fill formatter.
 */
public interface LineDataProvider {
}

package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend, written for this project. The app turns the legend off,
 * so this stand-in draws none.
 */
public class Legend extends ComponentBase {
}

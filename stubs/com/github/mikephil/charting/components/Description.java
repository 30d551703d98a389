package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description, written for this project. The app turns the
 * description off, so this stand-in draws none.
 */
public class Description extends ComponentBase {
}

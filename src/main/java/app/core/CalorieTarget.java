/*
 * Immutable value: the kcal passed to the constructor, read back by getKcal.
 */
package app.core;

/**
 * 当日目标步数对应的消耗（千卡）。
 */
public class CalorieTarget {

    private final float kcal;

    public CalorieTarget(float kcal) {
        this.kcal = kcal;
    }

    public float getKcal() {
        return kcal;
    }
}

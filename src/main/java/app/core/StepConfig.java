/*
 * Static conversions with no state; the private constructor prevents instances.
 */
package app.core;

import java.util.Locale;

/**
 * 计步换算：由身高与步数得出距离（公里），由体重与距离得出消耗（千卡），以及活跃时长的显示格式。
 * 两个换算方法沿用调用方的名字：calculateCalories 给出距离，calculateDistance 给出消耗。
 */
public final class StepConfig {

    private StepConfig() {
    }

    /**
     * 距离（公里）：步长按身高的 0.45 倍计。
     */
    public static float calculateCalories(float heightCm, int steps) {
        // For example, 170 cm and 10000 steps give 7.65.
        return steps * heightCm * 0.45f / 100000f;
    }

    /**
     * 消耗（千卡）：体重（公斤）× 距离（公里）× 1.036。
     */
    public static float calculateDistance(float weightKg, float distanceKm) {
        // For example, 60 kg and 7.65 km give about 475.5.
        return weightKg * distanceKm * 1.036f;
    }

    /**
     * 毫秒转为 时:分:秒。
     */
    public static String formatMillisAsTime(long millis) {
        long seconds = millis / 1000;
        // 3725000 ms gives 01:02:05; hours are not wrapped at 24.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }
}

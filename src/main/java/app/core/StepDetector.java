/*
 * Counts steps from accelerometer samples. onSensorChanged turns each accelerometer event into a
 * vector magnitude for processMagnitude, which asks detectPeak whether a rising run has just
 * turned down. On a peak, the peak-to-valley difference and the time since the last accepted step
 * decide whether the listener's onStep fires. Differences of at least minDelta also go into a
 * four-slot window through updateAverage, and averageThreshold maps the window mean onto one of a
 * few fixed thresholds. All of this state lives on the instance and is updated under its monitor
 * for sensor events.
 */
package app.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 基于加速度传感器数据的计步器。
 * <p>核心流程：采集加速度 -> 峰谷检测 -> 阈值判定 -> 回调通知；阈值按最近峰谷差的均值自适应调整。</p>
 */
public class StepDetector implements SensorEventListener {

    /** 阈值平均窗口大小（样本数）。 */
    private final int windowSize = 4;
    /** 峰谷差窗口数组。 */
    private float[] window = new float[windowSize];
    /** 当前窗口内的样本数量。 */
    private int windowCount = 0;
    /**
     * True when the latest sample did not fall below the previous one.
     */
    private boolean aboveThreshold = false;
    /**
     * Length of the current run of non-falling samples; lastAboveCount keeps the run that just
     * ended.
     */
    private int aboveCount = 0;
    private int lastAboveCount = 0;
    private boolean wasAboveThreshold = false;
    private float peakValue = 0;
    private float valleyValue = 0;
    private long lastStepTime = 0;
    private long previousStepTime = 0;
    private long currentTime = 0;
    private float magnitude = 0;
    private float lastMagnitude = 0;
    private final float minDelta = 1.3f;
    /**
     * Minimum peak-to-valley difference for a step; updateAverage replaces it once the window is
     * full.
     */
    private float threshold = 2f;
    // 两次有效步伐之间的最小时间间隔（毫秒）。
    int minStepInterval = 250;
    float highThreshold = 11.0f;
    float strongThreshold = 19.6f;



    /** 检测到步伐时的回调监听器。 */
    private StepListener listener;

    /**
     * 回调接口，检测到新步伐时触发。
     */
    public interface StepListener {
        void onStep();
    }

    /**
     * 设置监听器，注册步数事件的回调。
     */
    public void setListener(StepListener listener) {
        this.listener = listener;
    }

    /**
     * Override the onSensorChanged method to handle sensor events
     * when the sensors report new data.
     * @param event the sensor event containing the updated data
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        synchronized (this) {
            // accelerometer
            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                processEvent(event);
            }
        }
    }

    /**
     * 处理传感器事件，计算加速度大小并处理。
     */
    private void processEvent(SensorEvent event) {
        // Euclidean norm of the three axes, so gravity alone gives about 9.8.
        magnitude = (float) Math.sqrt(Math.pow(event.values[0], 2) + Math.pow(event.values[1], 2) + Math.pow(event.values[2], 2));
        processMagnitude(magnitude);
    }

    /**
     * 处理单个加速度模值：检测峰谷、更新时间戳并触发回调。
     * @param currentMagnitude 当前加速度模值
     */
    public void processMagnitude(float currentMagnitude){
        // Initialize lastMagnitude if it's the first time
        if (lastMagnitude == 0) {
                // The first sample only seeds lastMagnitude, and no peak is checked.
                lastMagnitude = currentMagnitude;
        } else {
            // Detect peaks
            if (detectPeak(currentMagnitude, lastMagnitude)) {
                previousStepTime = lastStepTime;
                currentTime = System.currentTimeMillis();
                // 峰值检测通过后更新时间戳并通知监听器。
                if (((currentTime - previousStepTime) >= minStepInterval) && ((peakValue - valleyValue) >= threshold) && ((currentTime - previousStepTime) <= 2000)) {
                    lastStepTime = currentTime;
                    // There is no null check, so setListener must be called before the first step
                    // is accepted.
                    listener.onStep();
                }
                // 根据峰谷差自动调整阈值。
                if (((currentTime - previousStepTime) >= minStepInterval) && ((peakValue - valleyValue) >= minDelta)) {
                    lastStepTime = currentTime;
                    threshold = updateAverage(peakValue - valleyValue);
                }
            }
        }
        lastMagnitude = currentMagnitude;
    }

    /**
     * Reports a peak when the direction flips from non-falling to falling after at least two
     * non-falling samples, or when the top sample was at least 20; the opposite flip records a
     * valley and reports nothing.
     */
    public boolean detectPeak(float magnitude, float lastMagnitude) {
        wasAboveThreshold = aboveThreshold;
        // 连续上升 >= 2 次（或峰值 >= 20）才认为是有效峰值，避免噪声触发。
        if (magnitude >= lastMagnitude){
            aboveThreshold = true;
            aboveCount++;
        }else{
            lastAboveCount = aboveCount;
            aboveCount = 0;
            aboveThreshold = false;
        }
        // 峰值刚完成
        if (!aboveThreshold && wasAboveThreshold && (lastAboveCount >= 2 || lastMagnitude >= 20)){
            // lastMagnitude is the sample just before the drop, which is the top of the rise.
            peakValue = lastMagnitude;
            return true;
        }
        // 波谷刚完成
        else if (!wasAboveThreshold && aboveThreshold){
            valleyValue = lastMagnitude;
            return false;
        }
        // 两者均未触发
        else{
            return false;
        }
    }

    /**
     * 将新峰谷差值加入滑动窗口并根据平均值调整阈值。
     *
     * @param newPeakValleyDifference 当前峰谷差。
     * @return 重新计算后的阈值。
     */
    public float updateAverage(float newPeakValleyDifference) {
        // While fewer than four differences are stored, the current threshold is returned
        // unchanged.
        float threshold = this.threshold;
        if(windowCount < windowSize){
            // 槽位未填满，直接写入等待平均。
            window[windowCount] = newPeakValleyDifference;
            windowCount++;
        }
        else {
            // 窗口已满：求平均后再进行滑动替换。
            threshold = averageThreshold(window, windowSize);
            // 将右侧元素向左滑动以为新值腾出位置。
            for (int j = 1; j < windowSize; j++) {
                // The mean was taken before this shift, so the new value first counts on the next
                // call.
                window[j - 1] = window[j];
            }
            // 使用最新值替换最后一个槽位。
            window[windowSize - 1] = newPeakValleyDifference;
        }
        return threshold;
    }

    /**
     * 计算窗口均值并给出建议的阈值。
     *
     * @param window      滑动窗口。
     * @param windowSize  参与求和的元素个数。
     * @return 新的阈值。
     */
    public float averageThreshold(float[] window, int windowSize) {
        float total = 0.0f;
        for (int i = 0; i < windowSize; i++) {
            total += window[i];
        }
        float average = total / this.windowSize;
        // 根据窗口均值返回固定阈值，区间大致对应峰谷差范围。
        if (average >= 8) {
            return 4.3f;
        } else if (average >= 7 && average < 8) {
            return 3.3f;
        } else if (average >= 4 && average < 7) {
            return 2.3f;
        } else if (average >= 3 && average < 4) {
            return 2.0f;
        } else {
            return 1.3f;
        }
    }

    /**
     * 当传感器精度变化时调用的回调方法。
     * @param sensor   发生变化的传感器。
     * @param accuracy 新的精度等级。
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do nothing when the accuracy is changed
    }

}

/*
 * A lazily created singleton listens to the accelerometer once start succeeds; each reading
 * updates the latest and the peak deviation from gravity and can set the shaken flag. onMotion
 * copies the latest deviation at each touch-down into a bounded list, which the companion reports
 * as text alongside the peak. reset starts a new measurement window without unregistering the
 * sensor. Every method that changes state holds the instance lock.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Part of the device integrity report: watches the accelerometer, so the report can tell a hand
 * held device (it moves, most of all when it is touched) from a device lying still or an
 * emulator. Touches record the movement measured at that moment.
 */
public final class MotionTracker implements SensorEventListener {
    public static final Companion Companion = new Companion();
    /**
     * Deviation, in m/s², above which a single reading marks the device as shaken.
     */
    private static final float shakeThreshold = 2.0f;
    /**
     * Only the latest 20 touch-down readings are kept.
     */
    private static final int maxSamples = 20;
    private static MotionTracker instance;

    private boolean started;
    private boolean shaken;
    private float lastMovement;
    private float maxMovement;
    private final ArrayList<Float> touchSamples = new ArrayList<>();

    private MotionTracker() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final synchronized MotionTracker getInstance() {
            if (instance == null) {
                instance = new MotionTracker();
            }
            return instance;
        }

        /**
         * The movement measured at the last touches, comma separated.
         */
        public final String getMotionData() {
            return getInstance().getSamples();
        }

        /**
         * The strongest movement seen, in whole m/s².
         */
        public final int getMotionLevel() {
            // The cast truncates toward zero, so a peak of 2.9 reports 2.
            return (int) getInstance().maxMovement;
        }
    }

    public final synchronized void start() {
        if (this.started) {
            return;
        }
        // started stays false when there is no sensor manager or no accelerometer, so a later call
        // tries to register again.
        Context context = AppHolder.services.getContext();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager != null ? manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        if (sensor != null) {
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            this.started = true;
        }
    }

    public final boolean isShaken() {
        return this.shaken;
    }

    public final synchronized void reset() {
        // Clears the measurements but keeps the sensor registered and lastMovement, so the next
        // touch still records the latest reading.
        this.shaken = false;
        this.maxMovement = 0f;
        this.touchSamples.clear();
    }

    public final synchronized void onMotion(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Drops the oldest reading first, so after 25 touches the list holds touches 6 to 25.
            if (this.touchSamples.size() >= maxSamples) {
                this.touchSamples.remove(0);
            }
            // Stores the last sensor reading rather than one taken now; before any reading has
            // arrived it is 0.
            this.touchSamples.add(this.lastMovement);
        }
    }

    private synchronized String getSamples() {
        StringBuilder builder = new StringBuilder();
        for (Float sample : this.touchSamples) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            // Each sample prints in Float's string form, giving text such as "0.45,2.19".
            builder.append(sample);
        }
        return builder.toString();
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Deviation from gravity: at rest (0, 0, 9.81) gives about 0, while (0, 0, 12) gives about
        // 2.19, above the threshold. Because of the absolute value, free fall, with a magnitude
        // near 0, also counts as about 9.81.
        this.lastMovement = Math.abs((float) Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        this.maxMovement = Math.max(this.maxMovement, this.lastMovement);
        if (this.lastMovement > shakeThreshold) {
            // The flag only latches on; reset is the one place that clears it.
            this.shaken = true;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

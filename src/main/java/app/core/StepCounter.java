/*
 * Keeps a single shared count of the day's steps and active time, fed by Android sensor listeners,
 * saved through AppSettings, and pushed to registered StepListeners. start() first undoes any
 * earlier registration. On KitKat and later it registers listeners for sensor types 19 and 18. If
 * neither is present, or on older versions, it falls back to an accelerometer-driven PressCounter.
 * loadState() and reload() restore today's counters from AppSettings and StepStorage, and zero
 * them when the stored date is not today. Type 19 events add the rise of a cumulative raw reading,
 * type 18 events add one step each, and both extend activeTimeMs and save their values. Of the
 * shared fields, only the listener list is guarded by lock.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StepCounter {
    private static final String TAG ;
    /**
     * Static, so it is shared by every caller; it stays -1 until a sensor is registered and is
     * passed to each listener in notifyListeners.
     */
    private static int sensorType = -1;
    private final Object lock = new Object();
    private SensorManager sensorManager;
    private SensorEventListener stepCounterListener;
    private SensorEventListener stepDetectorListener;
    private boolean hasStepCounter = false;
    private boolean hasStepDetector = false;
    private PressCounter accelCounter;
    /**
     * elapsedRealtime of the last type 19 event, used to measure the interval that becomes active
     * time.
     */
    private long lastEventTime;
    /**
     * Last cumulative type 19 reading, saved as the first int setting; zero or below means no
     * baseline has been taken yet.
     */
    private int lastRawCount;
    /**
     * Set once by the first type 19 event that has a baseline; loadState and reload do not clear
     * it.
     */
    private boolean firstEventHandled;
    private List<StepListener> listeners;
    private int totalSteps = 0;
    /**
     * Step total built from counter deltas; it is seeded from totalSteps on load so that deltas
     * continue from the restored figure.
     */
    private int stepBase = 0;
    private long activeTimeMs = 0L;
    /**
     * Running total when both sensors exist: type 18 events increment it and type 19 events resync
     * it to stepBase.
     */
    private int detectorSteps = 0;
    /**
     * Copy of stepBase saved as the fourth int setting; it can rewind stepBase on the first
     * counter event.
     */
    private int savedSteps = 0;
    /**
     * Number of type 18 events counted today, saved as the fifth int setting.
     */
    private int stepEvents = 0;
    /**
     * Accelerometer count kept apart from the total when a hardware sensor flag is set, saved as
     * the sixth int setting.
     */
    private int fallbackSteps = 0;

    /**
     * Loaded from the first flag; when true, counter events only move the baseline, and detector
     * and accelerometer steps are dropped.
     */
    private boolean ignoreEvents = false;

    /**
     * Wall-clock time of the last detector or accelerometer tick; 0 means no active stretch is
     * running.
     */
    private long lastTickTime = 0L;
    /**
     * Snapshot of totalSteps that the idle checker compares against to decide whether steps
     * arrived since its last run.
     */
    private int lastCheckedSteps = 0;
    private SafeHandler handler = new SafeHandler();
    /**
     * Detector ticks closer together than this count as active time, and the idle checker runs at
     * this interval.
     */
    private long idleTimeoutMs = 3000L;
    private Runnable idleChecker;

    private StepCounter() {
        this.stepCounterListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                Log.d(TAG, StringDecoder.decode(""));
                // Only type 19 events are forwarded; the total is logged before and after so the
                // change is visible.
                if (event != null && event.sensor != null && event.sensor.getType() == 19) {
                    Log.d(TAG, StringDecoder.decode("") + totalSteps);
                    StepCounter.this.onStepCounterEvent(event);
                    Log.d(TAG, StringDecoder.decode("") + totalSteps);
                }

            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        this.stepDetectorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Only type 18 events are forwarded to onStepDetectorEvent.
                if (event != null && event.sensor != null && event.sensor.getType() == 18) {
                    Log.d(TAG, StringDecoder.decode("") + totalSteps);
                    StepCounter.this.onStepDetectorEvent(event);
                    Log.d(TAG, StringDecoder.decode("") + totalSteps);
                }

            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        // Clears the tick time once no new steps arrived within the idle timeout
        this.idleChecker = new Runnable() {
            @Override
            public void run() {
                // While steps keep arriving it records the new total and re-posts itself; for
                // example, 100 then 104 re-posts, and 104 again on the next run ends the stretch.
                if (StepCounter.this.lastCheckedSteps == StepCounter.this.totalSteps) {
                    StepCounter.this.lastTickTime = 0L;
                } else {
                    StepCounter.this.lastCheckedSteps = StepCounter.this.totalSteps;
                    handler.postDelayed(this, idleTimeoutMs);
                }

            }
        };
    }

    /**
     * The holder class is initialised on first access, so the JVM builds exactly one instance
     * lazily.
     */
    public static StepCounter getInstance() {
        return StepCounter.SingletonHolder.INSTANCE;
    }

    int getSensorType() {
        return sensorType;
    }

    /**
     * Null and already-registered listeners are ignored, so a listener is notified once per change
     * however often it is added.
     */
    void addListener(StepListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }

        synchronized (this.lock) {
            if (listener != null && !this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }

        }
    }

    int getTotalSteps() {
        return this.totalSteps;
    }

    /**
     * Adds time supplied by the caller to the in-memory total only; nothing is saved here.
     */
    void addActiveTime(long ms) {
        this.activeTimeMs += ms;
    }

    long getActiveTime() {
        return this.activeTimeMs;
    }

    /**
     * Restores today's state. On a new date it zeroes the baseline and counters and stores the
     * date. The total is then the stored daily record if that exceeds the current total, otherwise
     * 0, raised to the third int setting if higher. For example, a current total of 0, a record of
     * 500 and a saved 520 give 520.
     */
    void loadState() {
        this.ignoreEvents = AppSettings.isFirstFlagSet();
        String todayStr = TimeUtil.getTodayDate();
        if (!AppSettings.matchesStringSetting(todayStr)) {
            this.lastRawCount = 0;
            AppSettings.setFirstIntSetting(0);
            this.resetCounters();
            AppSettings.setStringSetting(todayStr);
        } else {
            this.lastRawCount = AppSettings.getFirstIntSetting();
            this.savedSteps = AppSettings.getFourthIntSetting();
            this.stepEvents = AppSettings.getFifthIntSetting();
            this.fallbackSteps = AppSettings.getSixthIntSetting();
        }

        // The record keeps active time in seconds, hence the multiplication by 1000.
        DailyStepRecord savedRecord = StepStorage.findDailyRecord(todayStr);
        if (savedRecord != null && savedRecord.getTotalStep() > this.totalSteps) {
            this.totalSteps = savedRecord.getTotalStep();
            this.activeTimeMs = savedRecord.getActiveTime() * 1000L;
            this.notifyListeners();
        } else {
            // When no larger record exists the total drops to 0 here, so only the third int
            // setting can restore it below.
            this.totalSteps = 0;
            this.activeTimeMs = 0L;
        }

        int savedTotal = AppSettings.getThirdIntSetting();
        if (savedTotal > this.totalSteps) {
            this.totalSteps = savedTotal;
        }

        // Seeds the delta total, the detector total and the accelerometer count with the restored
        // value so all paths continue from it.
        this.stepBase = this.totalSteps;
        this.detectorSteps = this.totalSteps;
        if (this.accelCounter != null) {
            this.accelCounter.resetCount(this.totalSteps);
        }

        // Clears the tick time and cancels any pending idle check, so the first tick after loading
        // starts a fresh stretch.
        this.lastTickTime = 0L;
        if (this.handler != null) {
            this.handler.removeCallbacks(this.idleChecker);
        }

    }

    /**
     * Like loadState, but it leaves ignoreEvents, the tick time and the handler untouched, and it
     * resyncs the accelerometer count only on a date change.
     */
    public void reload() {
        String todayStr = TimeUtil.getTodayDate();
        if (!AppSettings.matchesStringSetting(todayStr)) {
            this.lastRawCount = 0;
            AppSettings.setFirstIntSetting(0);
            this.resetCounters();
            AppSettings.setStringSetting(todayStr);
            if (this.accelCounter != null) {
                this.accelCounter.resetCount(this.totalSteps);
            }
        } else {
            this.lastRawCount = AppSettings.getFirstIntSetting();
            this.savedSteps = AppSettings.getFourthIntSetting();
            this.stepEvents = AppSettings.getFifthIntSetting();
            this.fallbackSteps = AppSettings.getSixthIntSetting();
            DailyStepRecord savedRecord = StepStorage.findDailyRecord(todayStr);
            if (savedRecord != null && savedRecord.getTotalStep() > this.totalSteps) {
                this.totalSteps = savedRecord.getTotalStep();
                this.activeTimeMs = savedRecord.getActiveTime() * 1000L;
                this.notifyListeners();
            } else {
                this.totalSteps = 0;
                this.activeTimeMs = 0L;
            }

            int savedTotal = AppSettings.getThirdIntSetting();
            if (savedTotal > this.totalSteps) {
                this.totalSteps = savedTotal;
            }
        }

        this.stepBase = this.totalSteps;
        this.detectorSteps = this.totalSteps;
    }

    /**
     * Zeroes the daily counters in memory and in AppSettings; callers reseed stepBase and
     * detectorSteps afterwards.
     */
    private void resetCounters() {
        this.savedSteps = 0;
        this.stepEvents = 0;
        this.totalSteps = 0;
        this.fallbackSteps = 0;
        this.activeTimeMs = 0L;
        AppSettings.resetIntSettings();
    }

    /**
     * A null context throws IllegalArgumentException; calling stop first keeps listeners from
     * being registered twice.
     */
    void start(Context context) {
        if (context == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        } else {
            this.stop();
            this.sensorManager = (SensorManager)context.getSystemService(StringDecoder.decode(""));
            this.lastTickTime = 0L;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.registerStepSensors();
            } else {
                this.registerAccelerometer();
            }

        }
    }

    private void registerStepSensors() {
        // Each type is requested separately, because a device may offer either one, both or
        // neither.
        Sensor stepCounter = this.sensorManager.getDefaultSensor(19);
        Sensor stepDetector = this.sensorManager.getDefaultSensor(18);
        if (stepCounter != null || stepDetector != null) {
            if (stepCounter != null) {
                Log.d(TAG, StringDecoder.decode(""));
                this.hasStepCounter = true;
                // With only a type 18 sensor, sensorType keeps whatever value it already had.
                sensorType = 19;

                 this.sensorManager.registerListener(this.stepCounterListener, stepCounter, 1);

            }

            if (stepDetector != null) {
                this.hasStepDetector = true;
                Log.d(TAG, StringDecoder.decode(""));
                this.sensorManager.registerListener(this.stepDetectorListener, stepDetector, 1);
            }
        }

        // Falls back to the accelerometer only when neither hardware flag is set.
        if (!this.hasStepCounter && !this.hasStepDetector) {
            this.registerAccelerometer();
        }

        Log.d(TAG, StringDecoder.decode(""));
    }

    /**
     * Creates a new PressCounter on each call. Its starting count is fallbackSteps when a hardware
     * flag is set and the total otherwise, so its counts continue from the right figure.
     */
    private void registerAccelerometer() {
        Log.d(TAG, StringDecoder.decode(""));
        this.accelCounter = new PressCounter();
        if (this.hasStepCounter || this.hasStepDetector) {
            this.accelCounter.resetCount(this.fallbackSteps);
        } else {
            this.accelCounter.resetCount(this.totalSteps);
        }

        Sensor accel = this.sensorManager.getDefaultSensor(1);
        // sensorType becomes 1 whether or not registration succeeds.
        sensorType = 1;
        boolean registered = this.sensorManager.registerListener(this.accelCounter.getClickDetector(), accel, 1);
        this.accelCounter.setListener(new StepEventListener() {

            @Override
            public void onStepChanged(int count) {
                if (!StepCounter.this.ignoreEvents) {
                    // Without hardware sensors the accelerometer count becomes the total;
                    // otherwise it is kept only as fallbackSteps.
                    if (!StepCounter.this.hasStepCounter && !StepCounter.this.hasStepDetector) {
                        StepCounter.this.totalSteps = count;
                        // Time accrues only between onStart and onStop; for example, ticks 1200 ms
                        // apart add 1200 ms.
                        if (StepCounter.this.lastTickTime != 0L) {
                            long gap = System.currentTimeMillis() - StepCounter.this.lastTickTime;
                            if (gap > 0L) {
                                StepCounter.this.activeTimeMs += gap;
                            }

                            StepCounter.this.lastTickTime = System.currentTimeMillis();
                        }

                        AppSettings.setThirdIntSetting(StepCounter.this.totalSteps);
                        StepCounter.this.notifyListeners();
                    } else {
                        StepCounter.this.fallbackSteps = count;
                        AppSettings.setSixthIntSetting(StepCounter.this.fallbackSteps);
                    }

                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, StringDecoder.decode(""));
                StepCounter.this.lastTickTime = System.currentTimeMillis();
            }

            @Override
            public void onStop() {
                Log.d(TAG, StringDecoder.decode(""));
                StepCounter.this.lastTickTime = 0L;
            }
        });
        if (registered) {
            Log.d(TAG, StringDecoder.decode(""));
        } else {
            Log.d(TAG, StringDecoder.decode(""));
        }

    }

    /**
     * The counter reading is cumulative and truncated to int; steps come from its rise over
     * lastRawCount.
     */
    private void onStepCounterEvent(SensorEvent event) {
        if (event != null && event.values != null && event.values.length > 0) {
            int raw = (int)event.values[0];
            // While ignoring, the baseline still follows the sensor, so steps taken during that
            // time are never counted later.
            if (this.ignoreEvents) {
                this.lastRawCount = raw;
                AppSettings.setFirstIntSetting(this.lastRawCount);
            } else {
                long now;
                // With no baseline, the first reading becomes the baseline and adds no steps.
                if (this.lastRawCount <= 0) {
                    this.lastRawCount = raw;
                    this.lastEventTime = SystemClock.elapsedRealtime();
                    AppSettings.setFirstIntSetting(this.lastRawCount);
                } else {
                    // The first event after a baseline is restored counts the steps taken while
                    // nothing was listening, at 500 ms each; for example, a saved 1000 and a raw
                    // 1250 add 250 steps and 125000 ms.
                    if (!this.firstEventHandled) {
                        this.firstEventHandled = true;
                        // If the second flag is clear and a detector exists, stepBase goes back to
                        // savedSteps, which discards detector increments since the last counter
                        // sync.
                        if (!AppSettings.isSecondFlagSet() && this.hasStepDetector) {
                            this.stepBase = this.savedSteps;
                        }

                        // A reading below the baseline, such as after the counter restarts,
                        // becomes the new baseline without adding steps; it returns before that
                        // baseline is saved.
                        if (raw < this.lastRawCount) {
                            this.lastRawCount = raw;
                            return;
                        }

                        int delta = raw - this.lastRawCount;
                        this.stepBase += delta;
                        this.activeTimeMs += (long)(delta * 500);
                        this.lastEventTime = SystemClock.elapsedRealtime();
                        this.lastRawCount = raw;
                        this.totalSteps = this.stepBase;
                        this.detectorSteps = this.stepBase;
                        this.savedSteps = this.stepBase;
                        AppSettings.setThirdIntSetting(this.totalSteps);
                        AppSettings.setFourthIntSetting(this.stepBase);
                        this.notifyListeners();
                        AppSettings.setFirstIntSetting(this.lastRawCount);
                        return;
                    }

                    // For example, 5 new steps 4000 ms after the last event add 4000 ms, while 5
                    // steps after 60000 ms add 5 × 500 = 2500 ms.
                    int delta = raw - this.lastRawCount;
                    if (delta > 0) {
                        if (this.lastEventTime <= 0L) {
                            this.lastEventTime = SystemClock.elapsedRealtime();
                        }

                        now = SystemClock.elapsedRealtime();
                        long interval = now - this.lastEventTime;
                        if (interval < 30000L && interval > 0L) {
                            this.activeTimeMs += interval;
                        } else {
                            this.activeTimeMs += (long)(delta * 500);
                        }

                        this.stepBase += delta;
                        this.totalSteps = this.stepBase;
                        this.detectorSteps = this.stepBase;
                        this.savedSteps = this.stepBase;
                        AppSettings.setThirdIntSetting(this.totalSteps);
                        AppSettings.setFourthIntSetting(this.stepBase);
                        this.notifyListeners();
                    }

                    // The baseline and time are updated even when the delta is zero or negative,
                    // so a lower reading becomes the new baseline.
                    this.lastEventTime = SystemClock.elapsedRealtime();
                    this.lastRawCount = raw;
                    AppSettings.setFirstIntSetting(this.lastRawCount);
                    // Sets the first flag, which loadState reads into ignoreEvents.
                    AppSettings.setFirstFlag(true);
                }

            }
        }
    }

    /**
     * Each event with a value of 1 or more is one step. The first tick starts a stretch and
     * schedules the idle checker. Later ticks add their gap only when it is under idleTimeoutMs;
     * for example, 600 ms adds 600 ms and 5000 ms adds nothing.
     */
    private void onStepDetectorEvent(SensorEvent event) {
        if (event != null && event.values != null && event.values.length > 0) {
            double eventVal = (double)event.values[0];
            if (!(eventVal < 1.0D)) {
                if (this.ignoreEvents) {
                    return;
                }

                if (this.lastTickTime == 0L) {
                    this.lastTickTime = System.currentTimeMillis();
                    this.lastCheckedSteps = this.totalSteps;
                    handler.postDelayed(this.idleChecker, this.idleTimeoutMs);
                } else {
                    long gap = System.currentTimeMillis() - this.lastTickTime;
                    if (gap > 0L && gap < this.idleTimeoutMs) {
                        this.activeTimeMs += gap;
                    }

                    this.lastTickTime = System.currentTimeMillis();
                }

                if (eventVal >= 1.0D) {
                    // With a counter present the step goes into detectorSteps, which the next
                    // counter event resyncs to stepBase; the first flag is cleared here and set
                    // again by counter events.
                    if (this.hasStepCounter) {
                        ++this.detectorSteps;
                        this.totalSteps = this.detectorSteps;
                        AppSettings.setFirstFlag(false);
                        this.notifyListeners();
                        AppSettings.setThirdIntSetting(this.totalSteps);
                        Log.d(TAG, StringDecoder.decode("") + totalSteps);
                    } else {
                        ++this.totalSteps;
                        this.notifyListeners();
                        AppSettings.setThirdIntSetting(this.totalSteps);
                        Log.d(TAG, StringDecoder.decode("") + totalSteps);
                    }

                    // Counted for every detector step, whichever total it went into.
                    ++this.stepEvents;
                    AppSettings.setFifthIntSetting(this.stepEvents);
                }

            }
        }
    }

    /**
     * Runs synchronously from the event handlers, under lock so that addListener cannot change the
     * list during the loop.
     */
    private void notifyListeners() {
        if (this.listeners != null) {
            synchronized (this.lock) {
                for (StepListener listener : this.listeners) {
                    listener.onStepsChanged(this.totalSteps, this.activeTimeMs, sensorType);
                }
            }
        }

    }

    /**
     * Unregisters the sensor listeners for the types present, releases the manager, stops the
     * PressCounter's timers and listener, and drops every pending handler message, so the idle
     * checker cannot run after stopping.
     */
    private void stop() {
        if (this.sensorManager != null) {
            Sensor stepCounter = this.sensorManager.getDefaultSensor(19);
            Sensor stepDetector = this.sensorManager.getDefaultSensor(18);
            if (stepDetector != null) {
                this.sensorManager.unregisterListener(this.stepDetectorListener);
            }

            if (stepCounter != null) {
                this.sensorManager.unregisterListener(this.stepCounterListener);
            }

            // Together with the next check, this unregisters the accelerometer detector whenever a
            // PressCounter exists, whichever hardware sensors are present.
            if (stepCounter == null && stepDetector == null && this.accelCounter != null) {
                this.accelCounter.cancelTimers();
                this.sensorManager.unregisterListener(this.accelCounter.getClickDetector());
            }

            if ((stepCounter != null || stepDetector != null) && this.accelCounter != null) {
                this.accelCounter.cancelTimers();
                this.sensorManager.unregisterListener(this.accelCounter.getClickDetector());
            }

            this.sensorManager = null;
        }

        if (this.accelCounter != null) {
            this.accelCounter.cancelTimers();
            this.accelCounter.clearListener();
        }

        if (this.handler != null) {
            this.handler.removeCallbacks(this.idleChecker);
            this.handler.removeCallbacksAndMessages(null);
        }

    }

    static {
        TAG = "";
    }

    /**
     * Holds the single instance returned by getInstance.
     */
    static class SingletonHolder {
        private static final StepCounter INSTANCE = new StepCounter();
    }

}

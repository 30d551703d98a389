package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

/**
 * Extends the BroadcastService class and runs the step logic in the
 * background. Clients bind through LocalBinder; progress and level
 * callbacks are forwarded to the listener on the handler, and a
 * broadcast receiver handles a set of actions.
 */
public class StepService extends BroadcastService implements ProgressCallback {

    private static final String TAG2 = StringDecoder.decode("");

    private BroadcastReceiver receiver2;

    private LocalBinder binder3 = new LocalBinder();

    // Instance of ProgressCallback interface used for callback functionality
    private ProgressCallback listener;

    private int lastStatus = -1;

    /**
     * Inner class LocalBinder extends the Binder class to allow
     * for local binding of the StepService
     */
    public class LocalBinder extends Binder {
        public void setListener(ProgressCallback listener) {
            StepService.this.listener = listener;
        }
    }

    /**
     * Passes the two calibration values to the StepSettings instance
     */
    public void setCalibration(float x, float y) {
        StepSettings.getInstance().setBodyMetrics(x, y);
    }

    public void setTimeWindow(int day, int hour) {
        StepSettings.getInstance().setGoalSteps(day, hour);
    }

    // Whether a step sync is pending for the next matching action.
    private boolean pendingSync = false;
    private int stepsAtSync = 0;

    // Indicates whether the service is currently resetting.
    private boolean restarting = false;

    private SafeHandler dispatcher = new SafeHandler();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG2, StringDecoder.decode(""));
        registerActionReceiver();
        // Initialize StepSettings instance with the current context
        StepSettings.getInstance().init(this);
        // Add the ProgressCallback interface to the StepSettings instance
        StepSettings.getInstance().addListener(this);
        loadStepState();
        WakeLockHelper.acquireWakeLock(getApplicationContext(), TAG2);
    }

    /**
     * Resets the StepSettings instance and remembers the current total steps
     */
    private void loadStepState() {
        // Reset StepSettings instance
        StepSettings.getInstance().reset();
        // Remember the current total step count
        stepsAtSync = StepCounter.getInstance().getTotalSteps();
    }

    /**
     * Register a broadcast receiver for incoming intents
     */
    private void registerActionReceiver() {
        // Create an IntentFilter object
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        // Create a BroadcastReceiver object
        receiver2 = new BroadcastReceiver() {
            // Override the onReceive method to handle incoming intents
            @Override
            public void onReceive(Context context, Intent intent) {
                // Get the action from the intent
                String s = intent.getAction();
                if (StringDecoder.decode("").equals(s)) {
                    // Start the StepCounter instance
                    StepCounter.getInstance().start(getApplicationContext());
                    if (StepCounter.getInstance().getSensorType() == 19 && stepsAtSync < StepCounter.getInstance().getTotalSteps() && pendingSync) {
                        // Add 500ms of active time for each step taken since the last sync
                        long timerDuration = (StepCounter.getInstance().getTotalSteps() - stepsAtSync) * 500;
                        StepCounter.getInstance().addActiveTime(timerDuration);
                        stepsAtSync = StepCounter.getInstance().getTotalSteps();
                    }
                    pendingSync = false;
                    // Save a snapshot of the current steps
                    StepSettings.getInstance().saveSnapshot();
                }
                else if (StringDecoder.decode("").equals(s)) {

                    stepsAtSync = StepCounter.getInstance().getTotalSteps();
                    pendingSync = true;
                    StepSettings.getInstance().startTicker(3);
                } else if (StringDecoder.decode("").equals(s)) {
                    StepSettings.getInstance().startTicker(1);
                }
                else if (StringDecoder.decode("").equals(intent.getAction())) {
                    // Save a snapshot of the current steps
                    StepSettings.getInstance().saveSnapshot();
                }
                else if (StringDecoder.decode("").equals(s)) {
                    checkServiceState();
                }
                else if (StringDecoder.decode("").equals(s)) {
                    checkServiceState();
                } else if (StringDecoder.decode("").equals(s)) {
                    checkServiceState();
                }
                logAction(s);
            }
        };
        // Register the BroadcastReceiver object
        registerReceiver(receiver2, filter);
    }

    /**
     * Checks the reset status of the service.
     * If the service is not currently resetting and the current date is not the
     * same as the stored date, sets the resetting status to true and calls
     * the onStepsReset() method to perform the necessary actions. Otherwise
     * sets the resetting status to false.
     */
    private void checkServiceState() {
        String currentDate = TimeUtil.getTodayDate();
        // If the service is not currently resetting and the current date is not the stored date
        if (!restarting && !StepSettings.getInstance().isToday(currentDate)) {
            // Set the resetting variable to true to indicate that the service is now resetting
            restarting = true;
            loadStepState();
            onStepsReset();
        } else {
            // Otherwise leave resetting mode
            restarting = false;
        }
    }

    protected void logAction(String action) {
        Log.d(TAG2, StringDecoder.decode("") + action);
    }

    /**
     * Binds the step service to the activity
     *
     * @param intent The intent that initiated the binding.
     * @return The binder object used for communication between the activity and the service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG2, StringDecoder.decode(""));
        return binder3;
    }

    /**
     * Posts the progress to the handler, which forwards it to the listener
     * when the level has changed.
     */
    @Override
    public void onProgress(int level, float sumCal, float sumDist, long max, int interval, int type) {
        dispatcher.post(() -> dispatchStepData(level, sumCal, sumDist, max, interval, type));
    }

    protected void dispatchStepData(int level, float sumCal, float sumDist, long max, int interval, int type) {
        // Check if the listener object is null
        if (listener != null) {
            if (lastStatus != level) {
                listener.onProgress(level, sumCal, sumDist, max, interval, type);
            }
            lastStatus = level;
        }
    }

    /**
     * Posts the level change to the handler, which forwards it to the listener.
     */
    @Override
    public void onLevelChanged(int type, float sumCal, float sumDist, String startDate, RankItem prevRecord, RankItem currentRecord) {
        dispatcher.post(() -> dispatchRecord(type, sumCal, sumDist, startDate, prevRecord, currentRecord));
    }

    private void dispatchRecord(int type, float sumCal, float sumDist, String startDate, RankItem prevRecord, RankItem currentRecord){
        if (listener != null) {
            listener.onLevelChanged(type,sumCal, sumDist, startDate, prevRecord, currentRecord);
        }
    }

    /**
     * Unbinds the step service from the activity
     */
    @Override
    public boolean onUnbind(Intent arg0) {
        Log.d(TAG2, StringDecoder.decode(""));
        return super.onUnbind(arg0);
    }

    /**
     * 读取Intent中的参数并应用到设置中
     */
    @Override
    public void logIntent(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra(StringDecoder.decode("")) &&
                    intent.hasExtra(StringDecoder.decode(""))) {
                setCalibration(intent.getFloatExtra(StringDecoder.decode(""), 0f),
                        intent.getFloatExtra(StringDecoder.decode(""), 0f));
            }
            if (intent.hasExtra(StringDecoder.decode("")) &&
                    intent.hasExtra(StringDecoder.decode(""))) {
                setTimeWindow(intent.getIntExtra(StringDecoder.decode(""), 0),
                        intent.getIntExtra(StringDecoder.decode(""), 0));
            }
        }
    }

    /**
     * Override the onDestroy method to remove the ProgressCallback
     * interface from the StepSettings instance before destroying the service
     */
    @Override
    public void onDestroy() {
        Log.d(TAG2, StringDecoder.decode(""));
        // Remove the ProgressCallback listener
        StepSettings.getInstance().removeListener(this);
        listener = null;
        if (dispatcher != null) {
            dispatcher.removeCallbacksAndMessages(null);
        }

        // Unregister the broadcast receiver
        try {
            unregisterReceiver(receiver2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JobScheduler2.Companion.getInstance().unregister(this, StepService.class);
        // Call the onDestroy method of the superclass to actually destroy the service
        super.onDestroy();
    }

    protected void onStepsReset() {

    }

    /**
     * Returns the START_STICKY flag, which asks the system to restart
     * the service if it is killed.
     *
     * @param intent an Intent object that describes the Service to start.
     * @return the START_STICKY flag.
     */
    @Override
    public int handleStartCommand(Intent intent) {
        return START_STICKY;
    }

    /**
     * Does nothing in this service.
     */
    @Override
    public void onSaveRecord(String currentTime, int steps, long max, int interval) {

    }

}

/*
 * Foreground step-counting service built on StepService that adds a persistent progress
 * notification and a widget refresh. On creation, and on some start-command actions read from an
 * intent extra, loadStepState moves the service to the foreground; another action removes it from
 * the foreground. Each batch of step data goes through the superclass first and then to
 * StepNotifier for the daily summary.
 */
package workout.fit.health.abs.fat.muscle.service;

import android.content.Intent;

import app.core.NotificationHelper;
import app.core.Prefs;
import app.core.StepNotifier;
import app.core.StepService;
import app.core.StringDecoder;

/**
 * Core step counting foreground service.
 */
public class FPStepCoreService extends StepService {

    @Override
    public void onCreate() {
        super.onCreate();
        // The preference defaults to true, so when the key has never been written the service goes
        // to the foreground right away.
        if (Prefs.getInstance().getBoolean(StringDecoder.decode(""), true)) {
            loadStepState();
        }
    }

    private void loadStepState() {
        // Every call uses id 1089, so calling again replaces the one notification instead of
        // adding another; it starts with zero counts and empty text.
        startForeground(1089, NotificationHelper.buildProgressNotification(this, 0, 0, 0, ""));
        StepNotifier.getInstance().updateWidget(this);
        NotificationHelper.reportNotificationState(this);
    }

    @Override
    public void dispatchStepData(int globalSteps, float totalDistance, float totalCalories,
                                  long todayStartTimestamp, int todaySteps, int todayDistance) {
        super.dispatchStepData(globalSteps, totalDistance, totalCalories,
                todayStartTimestamp, todaySteps, todayDistance);
        StepNotifier.getInstance().publishDaily(this, globalSteps, totalDistance);
    }

    @Override
    public int handleStartCommand(Intent intent) {
        int result = super.handleStartCommand(intent);
        // With no intent there is no action to read, so only the superclass result is returned.
        if (intent == null) return result;
        if (intent.hasExtra(StringDecoder.decode(""))) {
            String action = intent.getStringExtra(StringDecoder.decode(""));
            if (action.equals(StringDecoder.decode(""))) {
                loadStepState();
            } else if (action.equals(StringDecoder.decode(""))) {
                stopForeground(true);
            } else if (action.equals(StringDecoder.decode(""))) {
                // This action re-reads the same preference as onCreate, with the same default of
                // true, and either leaves or re-enters the foreground to match it.
                if (!Prefs.getInstance().getBoolean(StringDecoder.decode(""), true)) {
                    stopForeground(true);
                } else {
                    loadStepState();
                }
            }
        }
        return result;
    }
}

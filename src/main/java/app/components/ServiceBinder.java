/*
 * Binder handed out by PeriodicTaskService, with two calls that bracket a span of activity. start
 * cancels any pending stop task. Only when moving from not running, it also cancels pending
 * tracker tasks and starts the process monitor. stop re-enables the flag and posts ReportRunnable
 * 500 ms later on the worker thread.
 */
package app.components;

import android.os.Handler;
import android.os.RemoteException;

import app.core.ActivityTracker4;
import app.core.AppSdk;
import app.core.FlaggedLogger;
import app.core.ProcessMonitor;
import app.core.IForegroundCallback;
import app.core.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceBinder extends IForegroundCallback.Stub {
    ServiceBinder() {
    }

    @Override
    public void start() throws RemoteException {
        // Clearing enabled first makes a ReportRunnable that still runs find the service disabled
        // and skip teardown.
        PeriodicTaskService.setEnabled(false);
        // True only when running was false before this call, so repeated starts perform the setup
        // once.
        boolean wasRunning = !PeriodicTaskService.isRunning();
        PeriodicTaskService.setRunning(true);
        // Removing the pending runnable cancels the delayed teardown posted by stop.
        if (PeriodicTaskService.getPendingRunnable() != null) {
            Handler handler = PeriodicTaskService.getWorkerHandler();
            if (handler != null) {
                handler.removeCallbacks(PeriodicTaskService.getPendingRunnable());
            }
        }

        if (wasRunning) {
            ActivityTracker4.Companion.getActivityTracker().cancelPendingTasks();
            ProcessMonitor.INSTANCE.getMonitor().start();
            if (AppSdk.Companion.getInstance().getInitialized()) {
                FlaggedLogger logger = FlaggedLogger.INSTANCE;
                String tag = PeriodicTaskService.getTag();
                Intrinsics.checkNotNullExpressionValue(tag, StringDecoder.decode(""));
                logger.debug(tag, StringDecoder.decode(""));
            }
        } else {
            if (AppSdk.Companion.getInstance().getInitialized()) {
                FlaggedLogger logger = FlaggedLogger.INSTANCE;
                String tag = PeriodicTaskService.getTag();
                Intrinsics.checkNotNullExpressionValue(tag, StringDecoder.decode(""));
                logger.debug(tag, StringDecoder.decode(""));
            }
        }
    }

    @Override
    public void stop() throws RemoteException {
        PeriodicTaskService.setEnabled(true);
        // An earlier pending post is removed so that only one teardown is ever queued.
        if (PeriodicTaskService.getPendingRunnable() != null) {
            Handler handler = PeriodicTaskService.getWorkerHandler();
            if (handler != null) {
                handler.removeCallbacks(PeriodicTaskService.getPendingRunnable());
            }
        }

        Handler workerHandler = PeriodicTaskService.getWorkerHandler();
        if (workerHandler != null) {
            Runnable runnable = (Runnable)ReportRunnable.instance;
            PeriodicTaskService.setPendingRunnable(runnable);
            // Example: a stop at time t queues teardown for t+500 ms. A start at t+200 removes it
            // and keeps running true; with no start, ReportRunnable clears running at t+500.
            workerHandler.postDelayed(runnable, 500L);
        }
    }
}

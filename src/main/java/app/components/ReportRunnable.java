/*
 * Shared task that ServiceBinder.stop posts with a delay. When it runs while the service is still
 * marked running and enabled, it clears the running flag, schedules activity tracker cleanup and
 * stops the process monitor. Either branch writes a debug log, but only once the SDK reports it is
 * initialized.
 */
package app.components;

import app.core.ActivityTracker4;
import app.core.AppSdk;
import app.core.FlaggedLogger;
import app.core.ProcessMonitor;
import app.core.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

final class ReportRunnable implements Runnable {
    public static final ReportRunnable instance = new ReportRunnable();

    ReportRunnable() {
    }

    @Override
    public final void run() {
        // Both flags must hold. A start after the stop sets enabled to false, so a post that was
        // not removed does nothing here, and teardown happens once per start/stop pair.
        if (PeriodicTaskService.isRunning() && PeriodicTaskService.isEnabled()) {
            PeriodicTaskService.setRunning(false);
            ActivityTracker4.Companion.getActivityTracker().scheduleCleanup();
            ProcessMonitor.INSTANCE.getMonitor().stop();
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
}

/*
 * Loops forever, storing this process's uptime since the start time and its latest tick under
 * per-process keys. It also adds any gap longer than three minutes between iterations to a running
 * total and counts it. Sleeps grow from 1 to 5 to 60 seconds as uptime increases.
 */
package app.core;

import android.os.SystemClock;

final class SamplerTask implements Runnable {

    public static final SamplerTask instance = new SamplerTask();

    @Override
    public void run() {
        long lastTick = SystemClock.elapsedRealtime();

        while (true) {
            long currentTick = SystemClock.elapsedRealtime();

            AppMonitor.getStore(AppMonitor.instance).putLong(
                    AppMonitor.buildKey(AppMonitor.instance, StringDecoder.decode(""), AppMonitor.instance.getProcessName()),
                    currentTick - AppMonitor.instance.getStartTime());
            AppMonitor.getStore(AppMonitor.instance).putLong(
                    AppMonitor.buildKey(AppMonitor.instance, StringDecoder.decode(""), AppMonitor.instance.getProcessName()),
                    currentTick);

            long elapsed = currentTick - lastTick;
            // Sleeps never exceed 60000 ms, so a gap above 180000 means the thread did not run for
            // that long. A gap of 200000 adds 200000 to one counter and 1 to the other.
            if (elapsed > 180000) {
                AppMonitor.getStore(AppMonitor.instance).addLong(
                        AppMonitor.buildKey(AppMonitor.instance, StringDecoder.decode(""), AppMonitor.instance.getProcessName()), elapsed);
                AppMonitor.getStore(AppMonitor.instance).addLong(
                        AppMonitor.buildKey(AppMonitor.instance, StringDecoder.decode(""), AppMonitor.instance.getProcessName()), 1L);
            }
            // Updated every pass, so each gap is measured only against the previous iteration.
            lastTick = currentTick;

            try {
                // Uptime under 60000 ms sleeps 1 s, under 300000 ms sleeps 5 s, and later sleeps
                // 60 s. A restored start time can push a new process straight into the longer
                // intervals.
                if (currentTick - AppMonitor.instance.getStartTime() < 60000) {
                    Thread.sleep(1000);
                } else if ((currentTick - AppMonitor.instance.getStartTime()) < 300000) {
                    Thread.sleep(5000);
                } else {
                    Thread.sleep(60000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

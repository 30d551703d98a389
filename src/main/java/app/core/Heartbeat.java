/*
 * Runs forever on a background thread started by Tracker.startMonitor, recording process uptime
 * into Tracker's preferences on every pass. Each pass stores the time since Tracker.startElapsed
 * under a key built from Tracker's device id. When the gap since the previous pass exceeds three
 * minutes, it adds that gap to one counter and adds one to a second counter. The sleep between
 * passes grows with uptime, from 100 ms up to 60 s.
 */
package app.core;

import android.os.SystemClock;
import kotlin.jvm.internal.Intrinsics;

final class Heartbeat implements Runnable
{
    public static final Heartbeat INSTANCE;
    
    @Override
    public final void run() {
        // Time of the previous pass, so the first gap measured is close to zero.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        while (true) {
            final long elapsedRealtime2 = SystemClock.elapsedRealtime();
            final TrackerPrefs prefs = Tracker.INSTANCE.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.putLong(Tracker.formatKeyOf(Tracker.INSTANCE, StringDecoder.decode(""), Tracker.INSTANCE.getDeviceId()), elapsedRealtime2 - Tracker.INSTANCE.getStartElapsed());
            final long n = elapsedRealtime2 - elapsedRealtime;
            // 180000 ms is three times the longest sleep, so a larger gap means the thread was
            // held up far beyond its schedule; e.g. passes at 400 s and 700 s give n = 300000,
            // which adds 300000 to one counter and 1 to the other.
            if (n > 180000L) {
                final TrackerPrefs prefs2 = Tracker.INSTANCE.getPrefs();
                if (prefs2 == null) {
                    Intrinsics.throwNpe();
                }
                prefs2.addLong(Tracker.formatKeyOf(Tracker.INSTANCE, StringDecoder.decode(""), Tracker.INSTANCE.getDeviceId()), n);
                final TrackerPrefs prefs3 = Tracker.INSTANCE.getPrefs();
                if (prefs3 == null) {
                    Intrinsics.throwNpe();
                }
                prefs3.addLong(Tracker.formatKeyOf(Tracker.INSTANCE, StringDecoder.decode(""), Tracker.INSTANCE.getDeviceId()), 1L);
            }
            // Poll often right after start, then back off as the process ages.
            try {
                // Example: at 45 s of uptime the second tier applies and the thread sleeps 1 s.
                if (elapsedRealtime2 - Tracker.INSTANCE.getStartElapsed() < 10000L) {
                    Thread.sleep(100L);
                }
                else if (elapsedRealtime2 - Tracker.INSTANCE.getStartElapsed() < 60000L) {
                    Thread.sleep(1000L);
                }
                else if (elapsedRealtime2 - Tracker.INSTANCE.getStartElapsed() < 300000L) {
                    Thread.sleep(5000L);
                }
                else {
                    Thread.sleep(60000L);
                }
                elapsedRealtime = elapsedRealtime2;
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
                elapsedRealtime = elapsedRealtime2;
            }
        }
    }
    
    private Heartbeat() {
    }
    
    static {
        INSTANCE = new Heartbeat();
    }
}

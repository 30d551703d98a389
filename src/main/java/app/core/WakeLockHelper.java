/*
 * Holds one shared partial wake lock, which keeps the CPU running while the screen is off, and
 * replaces it on each call.
 */
package app.core;

import android.content.Context;
import android.os.PowerManager;

import java.util.Calendar;

public class WakeLockHelper {
    private static PowerManager.WakeLock wakeLock;

    //屏幕休眠时常运行应用
    public static synchronized void acquireWakeLock(Context context, String tag) {
        // Releases any earlier lock first, so at most one is held through this class.
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }

        if (wakeLock == null) {
            PowerManager pm = (PowerManager)context.getSystemService(StringDecoder.decode(""));
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
            wakeLock.setReferenceCounted(true);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int hour = c.get(Calendar.HOUR_OF_DAY);
            // The timeout depends on the local hour: 23:00 to 06:59 gives 5000 ms, otherwise
            // 300000 ms (five minutes). The lock then releases itself.
            if (hour >= 23 || hour <= 6) {
                wakeLock.acquire(5000);
            } else {
                wakeLock.acquire(300000);
            }
        }
    }
}

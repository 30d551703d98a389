package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.dorvitec.business.atc.AtData;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.FPApplication;

/**
 * Job S31: LooperThreadTask sets up the integrity report on its own looper thread (its uploader,
 * then the signature check) and stops at the app config's start-up switches, which are never read
 * (the config asset's name is hidden). A touch gesture recorded after it is cached by the uploader
 * as one report file with the gesture's records.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchRecorderTest {

    @Test
    public void theReportsSetUpStopsAtTheConfigAndAGestureIsCached() throws Exception {
        FPApplication app = BehindStart.app();
        final AtomicReference<Throwable> stop = new AtomicReference<>();
        Thread looperThread = new Thread(LooperThreadTask.instance);
        looperThread.setUncaughtExceptionHandler((thread, error) -> stop.set(error));
        looperThread.start();
        looperThread.join(5000);

        assertTrue(stop.get() instanceof NullPointerException);
        assertEquals(LooperThreadTask.class.getName(), stop.get().getStackTrace()[0].getClassName());
        assertNotNull(TouchEventRecorder.INSTANCE.getHelper());

        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 20f, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 12f, 24f, 0);
        TouchRecorder.INSTANCE.recordTouch(app, down, 1);
        TouchRecorder.INSTANCE.recordTouch(app, up, 1);

        AtData cached = null;
        for (int wait = 0; wait < 50 && cached == null; wait++) {
            Thread.sleep(100);
            File[] files = app.getFilesDir().listFiles();
            for (File file : files != null ? files : new File[0]) {
                if (file.isFile() && file.getName().matches("\\d+")) {
                    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                        cached = (AtData) in.readObject();
                    }
                }
            }
        }
        assertNotNull(cached);
        assertEquals(2, cached.getMes().size());
    }
}

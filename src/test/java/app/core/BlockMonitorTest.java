package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.util.Printer;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.FPApplication;

/**
 * Job S30: the block monitor's start puts the main-looper monitor on the main looper; a slow
 * message is sampled by the watchdog thread, whose stacks are classed by the sink's keys, and its
 * report stops at SystemInfo.isMainProcess (the process-name pattern is a hidden string): no report
 * reaches the sink.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockMonitorTest {

    @Test
    public void startWatchesTheMainLooperAndASlowMessageStopsBeforeTheSink() throws Exception {
        FPApplication app = BehindStart.app();
        final Thread main = Thread.currentThread();
        final List<Thread> classifiers = new CopyOnWriteArrayList<>();
        final List<Map<?, ?>> saved = new CopyOnWriteArrayList<>();
        ConfigSource sink = new ConfigSource() {
            @Override
            public void save(String value, Map<?, ?> extras) {
                saved.add(extras);
            }

            @Override
            public List<String> getKeys() {
                if (Thread.currentThread() != main) {
                    classifiers.add(Thread.currentThread());
                }
                return Collections.singletonList(BlockMonitorTest.class.getName());
            }
        };

        BlockMonitor.getInstance().start(app, sink);

        Field logging = Looper.class.getDeclaredField("mLogging");
        logging.setAccessible(true);
        Printer printer = (Printer) logging.get(Looper.getMainLooper());
        assertTrue(printer.getClass().getName().startsWith(MainLooperMonitor.class.getName()));
        assertTrue(BlockMonitor.getInstance().isStarted());

        // Robolectric's looper doesn't log its messages: log one the way Looper.loop does
        printer.println(">>>>> Dispatching");
        Thread.sleep(700);
        printer.println("<<<<< Finished");
        Thread.sleep(1000);

        assertFalse(classifiers.isEmpty());
        assertFalse(SystemInfo.isMainProcess(app));
        assertTrue(saved.isEmpty());
    }
}

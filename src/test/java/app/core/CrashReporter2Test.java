package app.core;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.IllegalCharsetNameException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S29: the hub's init installs CrashReporter2, whose handler goes before the default one; an uncaught exception
 * becomes a crash report whose cause is logged, and the report stops where its body is cut to
 * size: the charset name is a hidden string.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReporter2Test {

    @Test
    public void anUncaughtExceptionIsReportedUpToTheHiddenCharset() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            BehindStart.app(); // the hub's init installs the crash reporter
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            try {
                handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
                fail("the report went past its charset");
            } catch (IllegalCharsetNameException hiddenCharset) {
                assertTrue(BehindStart.cameThrough(hiddenCharset, CrashReporter2.class, "truncateMessage"));
            }
            boolean causeLogged = false;
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                causeLogged |= item.msg != null && item.msg.contains(IllegalStateException.class.getName() + "boom");
            }
            assertTrue(causeLogged);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}

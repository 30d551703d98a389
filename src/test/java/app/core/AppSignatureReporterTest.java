package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.FPApplication;

/**
 * Job S32: the signature check runs against the app's own list of keys (the config provider's).
 * That key is a hidden string, so it is empty here, and SignatureUtils.extractKey gives back an
 * empty key for it: the check finds its key and lets the app run; nothing is reported, no failure
 * is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSignatureReporterTest {

    @Test
    public void theHiddenKeyMatchesItselfSoTheCheckPasses() throws Exception {
        FPApplication app = BehindStart.app();
        ArrayList<String> keys = AppHolder.services.getConsentState().getQueue();
        assertFalse(keys.isEmpty());
        assertEquals(keys.get(0), SignatureUtils.INSTANCE.extractKey(app, keys.get(0)));

        AppSignatureReporter.instance.checkAndReport(app);
        // a failed check posts its failure in 3 ms: it would throw here
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }
}

package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S5: a result screen's interstitial waits, through the view controller, for the SDK's
 * activation; when the activation ends without a device token the screen is told no ad comes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void interstitialWaitsForActivationThenReportsNoAd() {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        AppHolder.services.setSdkState(AppHolder.SdkState.NONE);
        List<Boolean> shown = new ArrayList<>();

        AdManager.INSTANCE.showInterstitialAd(7, null, result -> {
            shown.add(result);
            return Unit.INSTANCE;
        }, null, null);
        assertTrue(shown.isEmpty());

        AppHolder.services.setSdkState(AppHolder.SdkState.COMPLETE);
        assertEquals(Collections.singletonList(false), shown);
    }
}

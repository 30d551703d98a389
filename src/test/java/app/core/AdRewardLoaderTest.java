package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.view.FPLoadingView;

/**
 * Job S7: asking for a rewarded video disables its button and waits for the SDK's activation; when
 * the activation ends without a device token the loader says no video came, gives the button back
 * and grants no reward.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRewardLoaderTest {

    @Test
    public void rewardWaitsForActivationThenGivesTheButtonBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BehindStart.hub(activity.getApplication());
        AppHolder.services.setSdkState(AppHolder.SdkState.NONE);
        TextView doubleReward = new TextView(activity);
        int[] rewardedFor = {-1};
        AdRewardLoader loader = new AdRewardLoader();
        loader.setCallback(new AdRewardLoader.Callback2() {
            @Override
            public void onFailure(int index) {
            }

            @Override
            public void onSuccess(int index) {
                rewardedFor[0] = index;
            }
        });

        loader.showRewardAd(activity, new FPLoadingView(activity), doubleReward, 0, 3, 9);
        assertFalse(doubleReward.isEnabled());

        AppHolder.services.setSdkState(AppHolder.SdkState.COMPLETE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(doubleReward.isEnabled());
        assertEquals(activity.getString(R.string.e8), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, rewardedFor[0]);
    }
}

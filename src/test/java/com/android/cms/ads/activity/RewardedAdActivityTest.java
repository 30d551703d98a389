package com.android.cms.ads.activity;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.android.cms.ads.view.CountdownView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.R;

/**
 * The in-house rewarded video page (S10) inflates its layout with the countdown badge; nothing
 * hands it an ad here (its pending ad has no setter), so it finishes after setting its content.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdActivityTest {

    @Test
    public void setsItsContentWithTheCountdownBadge() {
        RewardedAdActivity activity = Robolectric.buildActivity(RewardedAdActivity.class).setup().get();

        assertTrue(activity.findViewById(R.id.countDownView) instanceof CountdownView);
        assertTrue(activity.findViewById(R.id.videoContainer) != null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBadgeTakenOffTheWindowAndBackCountsOnToItsCloseButton() {
        RewardedAdActivity activity = Robolectric.buildActivity(RewardedAdActivity.class).setup().get();
        CountdownView badge = activity.findViewById(R.id.countDownView);
        ViewGroup parent = (ViewGroup) badge.getParent();
        badge.setup(2, v -> { });
        badge.start();
        shadowOf(Looper.getMainLooper()).idle();

        parent.removeView(badge);
        parent.addView(badge);
        badge.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(badge.hasOnClickListeners());
    }
}

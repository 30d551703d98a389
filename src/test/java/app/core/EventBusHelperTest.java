/*
 * A WebActivity is built through Robolectric's full setup so that its own onCreate registers it on
 * the default EventBus, and the test registers itself through EventBusHelper to hear about
 * subscriber failures. It then posts a sign-in, runs the main looper and checks that exactly one
 * failure came from that activity, for the SIGN_IN event, as a ClassCastException. Both
 * subscribers are removed at the end so neither outlives the test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.components.WebActivity;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * EventBus: LoginState's sign-in post, through EventBusHelper, reaches the @Subscribe method
 * of a WebActivity that registered itself in onCreate; there it stops at LoginState.isLoggedIn, whose
 * hidden preference keys (signed-in flag, user id) are one key, so the flag reads back a string.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusHelperTest {

    /**
     * Holds only failures thrown by WebActivity subscribers; the check at 540 drops failures from
     * any other subscriber the hub registered.
     */
    private final List<SubscriberExceptionEvent> failures = new ArrayList<>();

    /**
     * EventBus posts a SubscriberExceptionEvent whenever a subscriber method throws, so this
     * method is where the activity's failure arrives.
     */
    @Subscribe
    public void onSubscriberException(SubscriberExceptionEvent event) {
        if (event.causingSubscriber instanceof WebActivity) {
            failures.add(event);
        }
    }

    @Test
    public void signInPostReachesTheOpenWebPage() {
        BaseKvStore.initStore(RuntimeEnvironment.getApplication());
        BehindStart.hub(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.EXTRA_URL, "https://example.invalid/h5");
        // setup() runs create, start and resume, so the registration done in onCreate has happened
        // before 552 checks it.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        assertTrue(EventBus.getDefault().isRegistered(controller.get()));
        EventBusHelper.getInstance().register(this);

        LoginState.INSTANCE.onSignIn("u1");
        // Runs whatever the sign-in post queued on the main looper; without this the failure list
        // could still be empty when it is counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, failures.size());
        assertSame(controller.get(), failures.get(0).causingSubscriber);
        assertSame(SignInType.SIGN_IN, failures.get(0).causingEvent);
        assertTrue(failures.get(0).throwable instanceof ClassCastException);

        EventBusHelper.getInstance().unregister(this);
        // destroy() runs the activity's teardown, and 565 checks that this took it off the bus.
        controller.destroy();
        assertTrue(!EventBus.getDefault().isRegistered(controller.get()));
    }
}

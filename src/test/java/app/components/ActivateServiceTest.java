/*
 * Robolectric test of the activation flow. With the app not yet activated and the activation
 * manager running, it binds ActivateService and registers a callback that records each answer as
 * its code and label. It then requests mode 0 and expects exactly one answer: code -1 with the
 * label for no network connection.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.ActivationManager;
import app.core.ActivationManager2;
import app.core.RemoteService;
import app.core.RemoteTracker;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S33: a device without an activation token starts the activation; the activation service, asked
 * for a first activation, answers that there is no network: the connectivity service's name is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivateServiceTest {

    @Test
    public void activationStopsAtTheHiddenNetworkCheck() throws Exception {
        Application app = BehindStart.app();
        // Both preconditions are checked first, so a failure points at the setup rather than at
        // the service.
        assertFalse(ActivationManager2.INSTANCE.isActivated(app));
        assertTrue(ActivationManager.factory.getInstance(app).isRunning());
        // The binder from onBind is wrapped with the stub's asInterface, so the test calls the
        // service through the RemoteService interface.
        RemoteService service = RemoteService.Stub.asInterface(Robolectric.buildService(ActivateService.class).create().get().onBind(new Intent()));
        List<String> answers = new ArrayList<>();
        service.registerCallback(new RemoteTracker.Stub() {
            @Override
            public void send(int code, String text, String label) {
                // text is ignored; only the code and the label are compared.
                answers.add(code + " " + label);
            }
        });

        service.setMode(0);

        // The assertions run right after setMode, so the answer must arrive during that call.
        assertEquals(1, answers.size());
        assertEquals("-1 no network connection", answers.get(0));
    }
}

/*
 * Drives ComponentHostService as a bound client would: it creates the service, binds it with the
 * launcher's intent, attaches a controller, asks twice for the components to start, then destroys
 * the service. The controller and both of its components append to one shared list, so the list
 * holds the order of every callback. One equality check on that list then shows that attachment
 * comes first, that each component starts once despite the repeated request, and that on destroy
 * the components stop before the controller is released.
 */
package app.components;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.core.ServiceComponent;
import app.core.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S40: a client binds ComponentHostService and attaches a controller; the service runs the
 * controller's components once however often it is asked, and stops them and frees the controller
 * when it is destroyed. Nothing in the tree attaches a controller, so the test is that client.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentHostServiceTest {

    @Test
    public void theHostRunsItsComponentsOnceAndStopsThemOnDestroy() throws Exception {
        BehindStart.app();
        // Shared log: the controller and both components append here, so its order is the order of
        // calls across all of them.
        final List<String> calls = new ArrayList<>();
        final List<ServiceComponent<?>> items = Arrays.asList(component("a", calls), component("b", calls));
        ServiceController controller = new ServiceController() {
            @Override
            public List<? extends ServiceComponent<?>> getItems() {
                return items;
            }

            @Override
            public void onAttached() {
                calls.add("attached");
            }

            @Override
            public void release() {
                calls.add("released");
            }
        };

        // create() runs onCreate but does not bind, so onBind is called by hand with the
        // launcher's intent. The returned binder is cast to LocalBinder to reach the service
        // instance.
        org.robolectric.android.controller.ServiceController<ComponentHostService> host =
                Robolectric.buildService(ComponentHostService.class).create();
        Intent intent = ComponentHostService.launcher.createIntent(host.get());
        ComponentHostService service = ((ComponentHostService.LocalBinder) host.get().onBind(intent)).getService();

        service.attachController(controller);
        service.startItems();
        // The second call must add nothing to the log, because the expected list holds exactly one
        // start per component.
        service.startItems();
        host.destroy();

        // Expected order: attached, then both starts in list order, then both stops in the same
        // order (not reversed), and released last, after the stops.
        assertEquals(Arrays.asList("attached", "a start", "b start", "a stop", "b stop", "released"), calls);
    }

    /**
     * Builds a component that logs its name with " start" or " stop"; for example, name "a" logs
     * "a start" and then "a stop".
     */
    private static ServiceComponent<Object> component(final String name, final List<String> calls) {
        return new ServiceComponent<Object>() {
            @Override
            public void start() {
                calls.add(name + " start");
            }

            @Override
            public void stop() {
                calls.add(name + " stop");
            }
        };
    }
}

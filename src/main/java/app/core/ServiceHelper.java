package app.core;

import android.app.Service;

/**
 * Start-up shared by the push SDK's services: logs the start with the service's tag.
 */
public final class ServiceHelper {
    private ServiceHelper() {
    }

    public static void initService(Service service, String tag) {
        EventDispatcher2.notifyEventStart(tag, "onCreate " + service.getClass().getName());
    }
}

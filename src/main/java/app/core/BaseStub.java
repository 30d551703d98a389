package app.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Base of the placeholder services that ServiceStarter starts by class (PlaceholderService,
 * PollingService): a service that does nothing of its own and can be bound.
 */
public abstract class BaseStub extends Service {
    private final Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

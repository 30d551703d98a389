package app.core;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the keep-alive services: a placeholder service by its class, or any service by an intent.
 */
public abstract class BaseServiceStarter {
    public abstract void startService(Context context, Class<? extends BaseStub> service);

    public abstract void startWithIntent(Context context, Intent intent);
}

/*
 * Contract for starting a service, either from its class or from a ready-made Intent.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public interface IntentStarter {
    void startService(Context context, Class<? extends BaseStub> service);

    void startWithIntent(Context context, Intent intent);
}

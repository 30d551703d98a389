/*
 * Contract for binding to a BroadcastService subclass and sending it an intent; ServiceDispatcher
 * implements it.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public interface ServiceLauncher {
    void bind(Context context, Class<? extends BroadcastService> service);

    void send(Context context, Class<? extends BroadcastService> service, Intent intent);
}

/*
 * Connection callback for the watchdog binding. It logs connects and disconnects with the
 * component name. On a disconnect it asks ServiceBinder to bind the watchdog again with this same
 * connection, so the link is restored whenever the other side goes away.
 */
package app.components;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.core.ServiceBinder;
import app.core.KeepAliveLog;
import app.core.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class MonitorConnection implements ServiceConnection {
    MonitorConnection() {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Intrinsics.checkNotNullParameter(name, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(service, StringDecoder.decode(""));
        KeepAliveLog.info(StringDecoder.decode("") + name);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Intrinsics.checkNotNullParameter(name, StringDecoder.decode(""));
        KeepAliveLog.info(StringDecoder.decode("") + name);
        ServiceBinder.Companion.getInstance().bindWatchdog(this);
    }
}

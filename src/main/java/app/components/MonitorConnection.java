package app.components;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.core.NullChecks;
import app.core.ServiceBinder;
import app.core.ServiceLog;
import app.core.StringDecoder;

public final class MonitorConnection implements ServiceConnection {
    MonitorConnection() {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        NullChecks.checkNotNullParameter(name, StringDecoder.decode(""));
        NullChecks.checkNotNullParameter(service, StringDecoder.decode(""));
        ServiceLog.info(StringDecoder.decode("") + name);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        NullChecks.checkNotNullParameter(name, StringDecoder.decode(""));
        ServiceLog.info(StringDecoder.decode("") + name);
        ServiceBinder.Companion.getInstance().bindWatchdog((ServiceConnection) this);
    }
}

package app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.Preconditions2;
import app.core.ServiceLauncher2;
import app.core.StringDecoder;

public final class StartupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Preconditions2.checkParameterIsNotNull(context, StringDecoder.decode(""));
        Preconditions2.checkParameterIsNotNull(intent, StringDecoder.decode(""));
        ServiceLauncher2.Companion.getInstance().start(context);
    }
}

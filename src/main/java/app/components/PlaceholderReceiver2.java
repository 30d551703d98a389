package app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.lib.util.NullChecks;
import app.core.lib.util.StringDecoder;

public final class PlaceholderReceiver2 extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        NullChecks.checkParameter(context, StringDecoder.decode(""));
        NullChecks.checkParameter(intent, StringDecoder.decode(""));
    }

}

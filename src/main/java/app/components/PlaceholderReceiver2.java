package app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderReceiver2 extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));
    }

}

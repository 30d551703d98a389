/*
 * Starts the KeepAliveLauncher singleton whenever a broadcast reaches this receiver; the intent's
 * action is not checked.
 */
package app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.KeepAliveLauncher;
import app.core.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class StartupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both checks throw if the platform passes a null context or intent, before the launcher
        // starts.
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(intent, StringDecoder.decode(""));
        KeepAliveLauncher.Companion.getInstance().start(context);
    }
}

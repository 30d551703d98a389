/*
 * Service base that accepts intents relayed by broadcast from ServiceDispatcher. While the service
 * exists, it listens on an action built from the app's action prefix and its own class name. It
 * unwraps the real intent carried as a parcelable extra and passes it to logIntent. The receiver
 * is registered in onCreate and unregistered in onDestroy, so it only gets broadcasts sent between
 * those two calls.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BroadcastService extends BaseService {
    public static final String TAG = StringDecoder.decode("");
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Unwraps the intent forwarded as a parcelable extra and hands it to the service
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));
            Logger4.COMPANION.logInfo(StringDecoder.decode("") + getClassName());

            // A broadcast without this extra yields null, which is logged and ignored below.
            Intent deliveredIntent = (Intent) intent.getParcelableExtra(StringDecoder.decode(""));
            Logger4.COMPANION.logInfo(StringDecoder.decode("") + deliveredIntent + getClassName());
            if (deliveredIntent == null) {
                Logger4.COMPANION.logError(StringDecoder.decode("") + deliveredIntent);
                return;
            }

            // The unwrapped intent's extras are unparcelled later with the app's class loader, so
            // custom Parcelable values inside them can be resolved.
            deliveredIntent.setExtrasClassLoader(getClassLoader());
            logIntent(deliveredIntent);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        // Must match the action ServiceDispatcher.broadcastIntent builds, which uses the same
        // prefix and the target component's class name.
        intentFilter.addAction(BroadcastActions.COMPANION.getActionPrefix((Context) this) + StringDecoder.decode("") + getClass().getName());
        // From API 33, the receiver is registered as not exported, so only broadcasts from this
        // app reach it; earlier versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver((BroadcastReceiver) receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver((BroadcastReceiver) receiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver((BroadcastReceiver) receiver);
    }
}

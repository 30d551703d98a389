/*
 * Receives broadcasts that change the auto-reload alarm for one id. It ignores null intents, ids
 * of 0 or less, missing actions and an uninitialized app state. Otherwise it dispatches by action
 * to AutoReloadScheduler, which extends, retries or adjusts the alarm. The extend and adjust
 * actions also pass a delay.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigReceiver extends BroadcastReceiver {
    /**
     * The action and extra names are decoded once in the static block and then stay fixed for the
     * life of the class.
     */
    public static final Companion COMPANION;
    public static final String ACTION_CANCEL;
    public static final String ACTION_SCHEDULE;
    public static final String EXTRA_DELAY;
    public static final String EXTRA_ID;
    public static final String ACTION_START;

    @Override 
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        if (intent == null) {
            return;
        }
        // A missing id extra defaults to 0, which the check below rejects.
        int i = intent.getIntExtra(EXTRA_ID, 0);
        if (AppState.loggingEnabled) {
            AdLogger.instance.logInfo(StringDecoder.decode("") + intent + StringDecoder.decode("") + i);
        }
        // Logging happens before this check, so rejected intents are still logged.
        if (!AppState.initialized || i <= 0 || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        if (action != null) {
            // The hashCode switch only narrows the choice. Each case still checks equals, so an
            // unknown action that shares a hash simply breaks out.
            switch(action.hashCode()) {
                case -1548744102:
                    if (action.equals(ACTION_CANCEL)) {
                        // A missing delay extra is passed as 0.
                        long longExtra = intent.getLongExtra(EXTRA_DELAY, 0L);
                        AutoReloadScheduler.provider.getInstance().extendAlarm(context, i, longExtra);
                        break;
                    }
                    break;
                case 1086035584:
                    if (action.equals(ACTION_START)) {
                        AutoReloadScheduler.provider.getInstance().retryAlarm(context, i);
                        break;
                    }
                    break;
                case 1804187920:
                    if (action.equals(ACTION_SCHEDULE)) {
                        long longExtra = intent.getLongExtra(EXTRA_DELAY, 0L);
                        AutoReloadScheduler.provider.getInstance().adjustAlarm(context, i, longExtra);
                        break;
                    }
                    break;
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        ACTION_START = StringDecoder.decode("");
        ACTION_CANCEL = StringDecoder.decode("");
        ACTION_SCHEDULE = StringDecoder.decode("");
        EXTRA_DELAY = StringDecoder.decode("");
        EXTRA_ID = StringDecoder.decode("");
        COMPANION = new Companion(null);
    }
}

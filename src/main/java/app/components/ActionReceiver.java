package app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.AdManager;
import app.core.AppState;
import app.core.SlotConfigSync;
import app.core.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActionReceiver extends BroadcastReceiver {
    public static final String action = StringDecoder.decode("");

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));

        if (intent.getAction() != null) {
            String who = intent.getAction();
            if (who != null) {
                switch (who.hashCode()) {
                    case -888992391:
                        if (who.equals(action) && AppState.initialized) {
                            SlotConfigSync.INSTANCE.sync();
                            return;
                        }
                        return;

                }
            }

        }
    }

    public static final Holder holder = new Holder(null);
    public static final class Holder {
        private Holder() {}

        public Holder(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Handles a broadcast whose action matches a decoded constant. It logs every received action. When
 * the action matches, it parses an optional JSON extra into a PushMessage and passes it to the app
 * dispatcher as a CLEAN click. The Companion exposes the same action string so other code can
 * build matching intents or filters.
 */
package app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.AppHolder;
import app.core.ClickAction;
import app.core.JsonUtils;
import app.core.PushMessage;
import app.core.ReferrerChecker;
import app.core.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CleanActionReceiver extends BroadcastReceiver {
    public static final Companion companion = new Companion(null);
    private static String cleanAction = StringDecoder.decode("");

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final String getCleanAction() {
            return CleanActionReceiver.access$getCleanAction$cp();
        }
    }

    static {
        // The static block assigns the field again after its initializer. Both decode the same
        // input, so the value that onReceive and the Companion see is the one set here.
        cleanAction = StringDecoder.decode("");
    }

    public static final /* synthetic */ String access$getCleanAction$cp() {
        return cleanAction;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        if (intent != null) {
            PushMessage pushBean = null;
            AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode("") + intent.getAction());
            // Other actions are only logged. Intrinsics.areEqual is null-safe, so an intent with
            // no action simply fails the match.
            if (Intrinsics.areEqual((Object) cleanAction, (Object) intent.getAction())) {
                // A missing or malformed extra leaves pushBean null. The dispatch below still runs
                // in that case, with a null message.
                try {
                    pushBean = (PushMessage) JsonUtils.INSTANCE.fromJson(intent.getStringExtra(ReferrerChecker.EXTRA_KEY.getKey()), PushMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppHolder.services.getDispatcher().dispatch(ClickAction.CLEAN, null, pushBean);
            }
        }
    }
}

/*
 * Turns PushManager3's calls into explicit intents for ABTestService. Each intent carries an
 * action string and extras, and deliver starts the service with it. start stores the application
 * context and sends the initialize intent. Later calls build their intents from that context, so
 * start must run before sendEvent or updateTags.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.fenreto.p.TrustMeta;

import app.components.ABTestService;

import java.util.ArrayList;

/**
 * Hands PushManager3's calls to ABTestService as intents (its actions and extras):
 * initialize with the app name, identifiers and trust meta, token and server address updates,
 * diversion triggers.
 */
class ABTestIntentSender {
    private static final String TAG = "EventDispatcher3";

    private final PushManager3 manager;
    private Context context;

    ABTestIntentSender(PushManager3 manager) {
        this.manager = manager;
    }

    void start(Context context, String clientId, String appId, String priv, TrustMeta meta) {
        // The application context is kept rather than the caller's, so no activity is held by this
        // object.
        this.context = context.getApplicationContext();
        Intent intent = newIntent("abtest.action.initialize");
        intent.putExtra("extra_app_name", clientId);
        intent.putExtra("extra_identifier", appId);
        intent.putExtra("extra_raw_identifier", priv);
        intent.putExtra("extra_trust_meta", meta);
        deliver(intent);
    }

    void sendEvent(String event, String value) {
        Intent intent = newIntent("abtest.action.token_update");
        // The event goes out as the token extra and the value as the server-address extra.
        intent.putExtra("extra_token", event);
        intent.putExtra("extra_server_address", value);
        deliver(intent);
    }

    void updateTags(ArrayList<String> tags) {
        Intent intent = newIntent("abtest.action.trigger_diversion");
        // The tag list is sent as a string ArrayList extra under the diversion key.
        intent.putStringArrayListExtra("extra_diversions", tags);
        deliver(intent);
    }

    private Intent newIntent(String action) {
        Intent intent = new Intent(action);
        // An explicit class and the app's own package make the intent reach ABTestService only
        // inside this app.
        intent.setClass(context, ABTestService.class);
        intent.setPackage(context.getPackageName());
        return intent;
    }

    private void deliver(Intent intent) {
        PushLog.debug(TAG, "deliver: action=[%s]", intent.getAction());
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            PushLog.logException(e);
        } catch (SecurityException e) {
            PushLog.logException(e);
        }
    }
}

package app.components;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.fenreto.p.TrustMeta;

import app.core.BroadcastService;
import app.core.IRemoteService;
import app.core.PushAlarmScheduler;
import app.core.PushLog;
import app.core.PushPrefs;
import app.core.PushSyncManager;
import app.core.RemoteCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ABTestService extends BroadcastService {

    private static String appName = "";
    private static String rawIdentifier = "";
    private static String identifier = "";
    private static TrustMeta trustMeta;

    private CopyOnWriteArrayList<RemoteCallback> listeners;
    private PushSyncManager processor;

    @Override
    public void onCreate() {
        super.onCreate();
        PushLog.debug("ABTestService", "onCreate");
        Context ctx = getApplicationContext();
        PushPrefs.getInstance().init(ctx);
        processor = new PushSyncManager(ctx, new ProcessorCallback());
        listeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public void logIntent(Intent intent) {
        PushLog.debug("ABTestService", "onGetIntent");
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        PushLog.debug("ABTestService", "handleIntent: action=[%s]", action);
        //initialize ABTestProcessor
        if (TextUtils.equals(action, "abtest.action.initialize")) {
            if (processor.isStarted()) {
                PushLog.debug("ABTestService", "mABTestProcessor is initialized, return!!!");
                return;
            }
            String appName = intent.getStringExtra("extra_app_name");
            String identifier = intent.getStringExtra("extra_identifier");
            String rawIdentifier = intent.getStringExtra("extra_raw_identifier");
            TrustMeta trustMetas = intent.getParcelableExtra("extra_trust_meta");
            {
                PushPrefs prefs = PushPrefs.getInstance();
                prefs.putString("identifier_md5", identifier);
                prefs.putString("identifier_raw", rawIdentifier);
            }
            {
                ABTestService.appName = appName;
                ABTestService.identifier = identifier;
                ABTestService.rawIdentifier = rawIdentifier;
                ABTestService.trustMeta = trustMetas;
            }
            processor.start(appName, identifier, rawIdentifier, trustMetas);
            PushAlarmScheduler.scheduleAlarm(getApplicationContext());
        }

        //update token and server address
        else if (TextUtils.equals(action, "abtest.action.token_update")) {
            if (!ensureProcessor()) {
                PushLog.warn("ABTestService", "ensureProcessor failed, return!!!");
                return;
            }
            String token = intent.getStringExtra("extra_token");
            String serverAddress = intent.getStringExtra("extra_server_address");
            processor.updateEntry(token, serverAddress);
        }

        //trigger diversion
        else if (TextUtils.equals(action, "abtest.action.trigger_diversion")) {
            if (!ensureProcessor()) {
                PushLog.warn("ABTestService", "ensureProcessor failed, return!!!");
                return;
            }
            ArrayList<String> diversions = intent.getStringArrayListExtra("extra_diversions");
            if (null == diversions) return;
            processor.onTokensReceived(diversions);
        }

        //periodically update config data
        else if (TextUtils.equals(action, "abtest.action.update_config_periodically")) {
            if (!ensureProcessor()) {
                PushLog.warn("ABTestService", "ensureProcessor failed, return!!!");
                return;
            }
            processor.scheduleJitteredSync();
        }

        //update config data after postpone
        else if (TextUtils.equals(action, "abtest.action.update_config_after_postpone")) {
            if (!ensureProcessor()) {
                PushLog.warn("ABTestService", "ensureProcessor failed, return!!!");
                return;
            }
            processor.requestSyncNow();
        }
    }

    private boolean ensureProcessor() {
        if (!processor.isStarted()) {
            if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(appName)) {
                PushLog.warn("ABTestService",
                        "ensureProcessor: invalid params, return!!!");
                return false;
            } else {
                processor.start(appName, identifier, rawIdentifier, trustMeta);
            }
        }
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder2;
    }

    private final IRemoteService.Stub binder2 = new IRemoteService.Stub() {

        @Override
        public void subscribe(RemoteCallback callback) throws RemoteException {
            if (null != callback) {
                if (!listeners.contains(callback)) {
                    listeners.add(callback);
                }
            }
        }

        @Override
        public void unsubscribe(RemoteCallback callback) throws RemoteException {
            if (null != callback) {
                if (listeners.contains(callback)) {
                    listeners.remove(callback);
                }
            }
        }

        @Override
        public void sendBatch(List<String> tokens) {
            if (null == tokens) return;
            processor.onTokensReceived((ArrayList<String>) tokens);
        }
    };

    class ProcessorCallback implements
            PushSyncManager.UpdateListener {

        private ProcessorCallback() {
        }

        @Override
        public void notifyListeners() {
            for (RemoteCallback listener : listeners) {
                if (null == listener) continue;
                try {
                    listener.perform();
                } catch (RemoteException e) {
                    PushLog.logException(e);
                }
            }
        }
    }
}

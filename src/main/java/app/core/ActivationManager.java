/*
 * Runs the activation flow. A lazily created singleton owns a background HandlerThread, sets up
 * ActivateClient with an ActivationInfo and a result callback, and on start posts the activation
 * request to that thread. When ActivateClient answers, the callback marks the SDK complete,
 * refreshes the region and passes the returned token, or the client's stored value, to
 * handleTokenInternal, which stores a new token in SettingsStore2, logs a success or skip event
 * and notifies registered listeners. onTokenChanged lets a token arrive from outside the same way.
 * The running flag blocks overlapping starts and is cleared by a task run three seconds after a
 * token is handled.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActivationManager {
    /**
     * Callers get the shared instance through this factory, which creates it once under a lock.
     */
    public static final ActivationManager.Factory factory = new ActivationManager.Factory(null);
    private final Context appContext;
    /**
     * Volatile so the unlocked first check in Factory.getInstance sees a fully built instance.
     */
    private static volatile ActivationManager instance;
    /**
     * Guarded by synchronizing on the list itself; addListener keeps out null and duplicate
     * entries.
     */
    private final ArrayList<ActivationListener> listeners = new ArrayList<>();
    /**
     * Elapsed-realtime mark taken when a request starts; handleTokenInternal reports the time
     * since it.
     */
    private long lastActivityTime;
    private Handler handler;
    /**
     * Set by start under the manager's lock and cleared on the worker thread by timeoutTask, hence
     * volatile.
     */
    private volatile boolean running;
    /**
     * When set, start hands the request to this listener instead of posting activate to the worker
     * thread.
     */
    private PushListener fallbackClient;
    /**
     * Set to true once the activation callback has fired and sent along with every token event.
     */
    private static boolean debugEnabled;
    private ActivationInfo infoProvider;
    private final ResultCallback activationCallback = new ResultCallback() {
        @Override
        public final void accept(Payload payload) {
            ActivationManager.setDebugEnabled(true);
            AppHolder.services.setSdkState(AppHolder.SdkState.COMPLETE);
            AppHolder.services.log(StringDecoder.decode("") + (payload != null ? payload.text : null));

            try {
                // A failed region refresh is caught here so token handling below still runs.
                boolean force = true;
                RegionResolver.refreshRegion(force);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null payload or null text falls back to ActivateClient's stored value; empty text
            // is passed on as is and only schedules the timeout.
            ActivationManager.this.handleTokenInternal(payload != null && payload.text != null ? payload.text : ActivateClient.getInstance().getValue());
        }
    };
    // Clears the running flag once a token has been handled.
    private Runnable timeoutTask = new Runnable() {
        @Override
        public final void run() {
            ActivationManager.this.setRunning(false);
        }
    };

    public static final void setInstance(ActivationManager manager) {
        instance = manager;
    }

    public static final void notifyTokenTo(ActivationManager manager, String token) {
        manager.notifyListeners(token);
    }

    public static final void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static final ActivationManager getInstance() {
        return instance;
    }

    public static final void runActivation(ActivationManager manager) {
        manager.activate();
    }

    public static final void handleToken(ActivationManager manager, String token) {
        manager.handleTokenInternal(token);
    }

    public final void setRunning(boolean running) {
        this.running = running;
    }

    public final boolean isRunning() {
        return this.running;
    }

    private ActivationManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        if (ActivationManager2.INSTANCE.isVersionChanged(this.appContext)) {
            // On a version change the token parsed from the consent title wins; if it parses
            // empty, the saved ACTIVATE_TOKEN becomes the old token instead, and if both are empty
            // the old token is left unchanged.
            String token = this.parseToken(AppHolder.services.getConsentState().getTitle());

            if (TextUtils.isEmpty(token)) {
                String savedToken = SettingsStore2.FACTORY.getOrCreateSettings(this.appContext).getIntForKey(PrefKey.ACTIVATE_TOKEN);

                if (!TextUtils.isEmpty(savedToken)) {
                    // getOrCreateSettings was called just above on this path, so the store already
                    // exists.
                    SettingsStore2.FACTORY.getSettings().putStringForKey(PrefKey.ACTIVATE_OLD_TOKEN, savedToken);
                }
            } else {
                SettingsStore2.FACTORY.getOrCreateSettings(this.appContext).putStringForKey(PrefKey.ACTIVATE_OLD_TOKEN, token);
            }

            // ACTIVATE_TOKEN is cleared on every version change; both branches above have already
            // created the settings.
            SettingsStore2.FACTORY.getSettings().putStringForKey(PrefKey.ACTIVATE_TOKEN, null);
        }

        // The handler and ActivateClient are set up in the constructor, so they exist before start
        // or onTokenChanged post to the handler.
        this.startWorkerThread(this.appContext);
    }

    public final void addListener(ActivationManager.ActivationListener listener) {
        synchronized (this.listeners) {
            if (listener != null && !this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    public final void removeListener(ActivationManager.ActivationListener listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    private final void notifyListeners(String token) {
        // Listeners are copied under the lock and called outside it, so a listener may add or
        // remove listeners from its callback; calls run on the caller's thread.
        Object[] snapshot = null;
        synchronized (this.listeners) {
            if (this.listeners.size() > 0) {
                snapshot = this.listeners.toArray(new Object[0]);
            }
        }

        if (snapshot != null) {
            for (Object item : snapshot) {
                ((ActivationManager.ActivationListener) item).onTokenChanged(token);
            }
        }
    }

    private final void startWorkerThread(Context context) {
        HandlerThread thread = new HandlerThread(StringDecoder.decode(""));
        thread.start();
        this.handler = new Handler(thread.getLooper());
        // Runs after the handler is assigned, so the callback passed to ActivateClient can post to
        // it.
        this.setupRequest(context);
    }

    private final void setupRequest(Context context) {
        this.infoProvider = new ActivationInfo(context);
        ActivateClient tracker = ActivateClient.getInstance();
        ActivationInfo provider = this.infoProvider;
        tracker.init(provider, this.activationCallback);
    }

    public final synchronized void start() {
        // A second start while a request is in flight only logs and does nothing else.
        if (this.running) {
            AppHolder.services.log(StringDecoder.decode(""));
        } else {
            this.running = true;
            if (this.fallbackClient != null) {
                // The fallback path records the start time itself because activate, which normally
                // does this, is not run here.
                this.lastActivityTime = SystemClock.elapsedRealtime();
                AppHolder.services.log(StringDecoder.decode(""));
                PushListener client = this.fallbackClient;
                client.onEvent(new PushListener.Event() {
                });
            } else {
                Handler workerHandler = this.handler;
                workerHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        ActivationManager.runActivation(ActivationManager.this);
                    }
                });
            }
        }
    }

    private final void activate() {
        this.lastActivityTime = SystemClock.elapsedRealtime();
        AppHolder.services.log(StringDecoder.decode(""));
        // Status 0 means no stored old token and 1 means one exists; both cases log the same start
        // event name, and the status is passed on to reportOldToken and dispatch.
        int tokenStatus = this.hasOldToken();
        if (tokenStatus == 0) {
            AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getActivateStart(), StringDecoder.decode(""));
        } else if (tokenStatus == 1) {
            AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getActivateStart(), StringDecoder.decode(""));
        }

        this.reportOldToken(tokenStatus);
        ActivateClient.getInstance().dispatch(this.appContext, tokenStatus);
    }

    private final void reportOldToken(int tokenStatus) {
        switch (tokenStatus) {
            // With no old token nothing is reported; otherwise the stored old token, prefixed with
            // a fixed string, is handed to ActivateClient.saveValue.
            case 0:
                return;
            default:
                String token = SettingsStore2.FACTORY.getOrCreateSettings(this.appContext).getIntForKey(PrefKey.ACTIVATE_OLD_TOKEN);
                ActivateClient tracker = ActivateClient.getInstance();
                tracker.saveValue(StringDecoder.decode("") + token);
        }
    }

    // 1 if an old activation token is stored, 0 otherwise.
    private final int hasOldToken() {
        String oldToken = SettingsStore2.FACTORY.getOrCreateSettings(this.appContext).getIntForKey(PrefKey.ACTIVATE_OLD_TOKEN);
        return TextUtils.isEmpty(oldToken) ? 0 : 1;
    }

    private final synchronized void handleTokenInternal(String gaid) {
        Handler workerHandler = this.handler;
        // The timeout is posted before any check, so running clears 3000 ms later even when the
        // value is empty or the token is unchanged.
        workerHandler.postDelayed(this.timeoutTask, 3000L);
        if (!TextUtils.isEmpty(gaid)) {
            String token = this.parseToken(gaid);
            String oldToken = SettingsStore2.FACTORY.getOrCreateSettings(this.appContext).getIntForKey(PrefKey.ACTIVATE_OLD_TOKEN);
            AppHolder.services.log(StringDecoder.decode("") + gaid);
            AppHolder.services.log(StringDecoder.decode("") + oldToken);
            Map<String, Object> values = new HashMap<>();
            values.put(StringDecoder.decode(""), token);
            values.put(StringDecoder.decode(""), oldToken != null ? oldToken : "");
            values.put(StringDecoder.decode(""), debugEnabled);
            // Milliseconds since the request started; for example a start at elapsed 10000 and a
            // callback at 12500 reports 2500.
            values.put(StringDecoder.decode(""), SystemClock.elapsedRealtime() - this.lastActivityTime);

            // Success needs a non-empty parsed token that differs from the one ActivationManager2
            // returns; then the version code, current and old token and a wall-clock time are
            // stored before listeners are told, and anything else logs a skip event.
            if (!TextUtils.isEmpty(token) && !Intrinsics.areEqual(token, ActivationManager2.INSTANCE.getToken(this.appContext))) {
                AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getActivateSuccess(), values);
                int versionCode = HashUtils.instance.getVersionCode(this.appContext);
                AppHolder.services.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + versionCode);
                SettingsStore2.FACTORY.getOrCreateSettings(this.appContext).putIntForKey(PrefKey.LAST_ACTIVATE_VERSION, versionCode);
                SettingsStore2.FACTORY.getOrCreateSettings(this.appContext).putStringForKey(PrefKey.ACTIVATE_TOKEN, token);
                SettingsStore2.FACTORY.getOrCreateSettings(this.appContext).putStringForKey(PrefKey.ACTIVATE_OLD_TOKEN, token);
                SettingsStore2.FACTORY.getOrCreateSettings(this.appContext).putLong(StringDecoder.decode(""), System.currentTimeMillis());
                this.notifyListeners(token);
            } else {
                AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getActivateSkipped(), values);
            }
        }
    }

    // Splits the raw value into key/value pairs and picks the value of the wanted key.
    private final String parseToken(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }

        // If no pair has the wanted key, the whole raw input is kept and only has the final
        // substring removed.
        String result = raw;
        String[] pairs = raw.split(StringDecoder.decode(""));
        for (String pair : pairs) {
            String[] parts = pair.split(StringDecoder.decode(""));
            // Pairs without the inner separator are ignored, and only the text between the first
            // and second separator becomes the value.
            if (parts.length > 1) {
                String key = parts[0].trim();
                String value = parts[1].trim();
                if (Intrinsics.areEqual(StringDecoder.decode(""), key)) {
                    result = value;
                    break;
                }
            }
        }

        return result.replace(StringDecoder.decode(""), "");
    }

    /**
     * Accepts a token from outside the activation request: it stores the same preferences as the
     * success path but logs no event, and saves the value and notifies listeners later on the
     * worker thread.
     */
    public final void onTokenChanged(String token) {
        final String parsed = this.parseToken(token);

        if (!TextUtils.isEmpty(parsed) && !Intrinsics.areEqual(parsed, ActivationManager2.INSTANCE.getToken(AppHolder.services.getContext()))) {
            SettingsStore2.FACTORY.getOrCreateSettings(this.appContext).putIntForKey(PrefKey.LAST_ACTIVATE_VERSION, HashUtils.instance.getVersionCode(this.appContext));
            SettingsStore2.FACTORY.getOrCreateSettings(this.appContext).putStringForKey(PrefKey.ACTIVATE_TOKEN, parsed);
            SettingsStore2.FACTORY.getOrCreateSettings(this.appContext).putStringForKey(PrefKey.ACTIVATE_OLD_TOKEN, parsed);
            Handler workerHandler = this.handler;

            workerHandler.post(new Runnable() {
                @Override
                public final void run() {
                    ActivateClient tracker = ActivateClient.getInstance();
                    tracker.saveValue(parsed);
                    ActivationManager.notifyTokenTo(ActivationManager.this, parsed);
                }
            });
        }
    }

    public ActivationManager(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public static final class Factory {
        /**
         * The context is used only when the instance is first created; later calls return the
         * existing instance and ignore their context.
         */
        public final ActivationManager getInstance(Context context) {
            ActivationManager instance = ActivationManager.getInstance();
            if (instance == null) {
                synchronized (this) {
                    instance = ActivationManager.getInstance();
                    if (instance == null) {
                        instance = new ActivationManager(context, null);
                        ActivationManager.setInstance(instance);
                    }
                }
            }

            return instance;
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Listeners receive the parsed token on whichever thread calls notifyListeners.
     */
    public interface ActivationListener {
        void onTokenChanged(String token);
    }
}

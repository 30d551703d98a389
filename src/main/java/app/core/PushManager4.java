/*
 * Runs the app's push handling as a lazily created singleton that also serves as the
 * ActionHandler. Once the instance exists, reset builds the preferences store and config, hands
 * them to SdkHub and AppHolder.services, then wires the listeners. Those listeners show incoming
 * messages unless a notification listener consumes them, pick a click result from the message
 * listener or handleClick, and re-send the FCM token when it changes. The two dispatch overloads
 * forward results and click actions to EventReporter2 and log a flat stats map to the event
 * tracker. Before reset runs, preferences is null and getLabel returns an empty string.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.fenreto.push.PushSchemas;

import java.util.HashMap;
import java.util.Map;

public final class PushManager4 implements ActionHandler {
    /**
     * Holds the thread-safe lazy creator; the static getInstance on this class only reads the
     * field and can return null.
     */
    public static final InstanceProvider Companion = new InstanceProvider();
    /**
     * Volatile, so the double-checked creation in InstanceProvider publishes a fully built object
     * to other threads.
     */
    private static volatile PushManager4 instance;
    private boolean enabled;
    /**
     * Gates handleIntent; it starts true and this class never changes it.
     */
    private boolean intentEnabled = true;
    /**
     * Optional hook consulted first by the click mapper; when it is null or returns null,
     * handleClick decides.
     */
    private ActionHandler.Resolver messageListener;
    /**
     * Optional hook that can consume a shown message before ReferrerChecker handles it.
     */
    private ActionHandler.Matcher2 notificationListener;
    /**
     * Created in reset and also installed as the stats store of AppHolder.services; null until
     * reset runs.
     */
    private SharedPrefsKeyValueStore preferences;
    private AppSdkConfig receiver;

    private PushManager4() {
    }

    public static final class InstanceProvider {
        private InstanceProvider() {
        }

        /**
         * Double-checked locking: the first read skips the lock, and the second read under the
         * lock ensures only one thread constructs the instance and registers it with
         * AppHolder.services.
         */
        public final PushManager4 getInstance() {
            PushManager4 tempInstance = PushManager4.getInstance();
            if (tempInstance == null) {
                synchronized (this) {
                    tempInstance = PushManager4.getInstance();
                    if (tempInstance == null) {
                        tempInstance = new PushManager4();
                        PushManager4.setInstance(tempInstance);
                        AppHolder.services.register(tempInstance);
                    }
                }
            }
            return tempInstance;
        }
    }

    /**
     * Plain field read that returns null until InstanceProvider.getInstance or setInstance has
     * run.
     */
    public static final PushManager4 getInstance() {
        return instance;
    }

    /**
     * Lets the anonymous mapper in setupListeners read the private messageListener.
     */
    public static final ActionHandler.Resolver access$getMessageListener$p(PushManager4 $this) {
        return $this.messageListener;
    }

    public static final void setInstance(PushManager4 push) {
        instance = push;
    }

    /**
     * Lets the anonymous message handler in setupListeners read the private notificationListener.
     */
    public static final ActionHandler.Matcher2 access$getNotificationListener$p(PushManager4 $this) {
        return $this.notificationListener;
    }

    /**
     * Lets the token-change listener in setupListeners call the private registerFcm.
     */
    public static final void access$registerFcm(PushManager4 $this, UpdateMode mode) {
        $this.registerFcm(mode);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public String getLabel() {
        SharedPrefsKeyValueStore preferences = this.preferences;
        if (preferences != null) {
            // Reads the stored label with an empty default; a null from the store also ends as an
            // empty string.
            String label = preferences.get(StringDecoder.decode(""), "");
            if (label != null) {
                return label;
            }
        }
        return "";
    }

    @Override
    public void reset() {
        // The preferences store and config are built before they are handed to SdkHub and the
        // services, and setupListeners runs last, after both are installed.
        this.preferences = new SharedPrefsKeyValueStore(AppHolder.services.getContext());
        this.receiver = new AppSdkConfig();
        SdkHub.getInstance().setConfigProvider(this.receiver);
        AppHolder.services.setStatsStore(this.preferences);
        setupListeners();
    }

    private final void setupListeners() {
        EventDispatcher2.register(LogBridge.INSTANCE.wrap(VerboseLogger.INSTANCE));
        // Only RECOMMEND_ANDROID_PUSH_SCHEMA_V1 messages reach this handler. It logs the custom
        // data, then passes the message to ReferrerChecker in SHOW mode unless the notification
        // listener returns true.
        EventReporter2.init(new PushType[]{PushType.RECOMMEND_ANDROID_PUSH_SCHEMA_V1}, new EventReporter2.Handler2() {
            @Override
            public final void handle(PushMessage message, Object customData) {
                AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode("") + customData);
                ActionHandler.Matcher2 listener = access$getNotificationListener$p(PushManager4.this);
                if (listener != null) {
                    // A registered listener may consume the message itself.
                    if (listener.onNotification(message, customData)) {
                        return;
                    }
                }
                ReferrerChecker referrerChecker = ReferrerChecker.instance;
                Context applicationContext = AppHolder.services.getContext().getApplicationContext();
                referrerChecker.check(applicationContext, message, customData, ReferrerChecker.Mode.SHOW);
            }
        });
        // Decides the click result: a non-null answer from messageListener wins, otherwise
        // handleClick's answer is used, and that answer may itself be null.
        EventReporter2.setMapper(new EventReporter2.Mapper() {
            @Override
            public final ClickAction.ActionDetailType map(PushMessage message, Object customData) {
                ActionHandler.Resolver resolver = access$getMessageListener$p(PushManager4.this);
                ClickAction.ActionDetailType detailType;
                if (resolver != null) {
                    detailType = resolver.resolve(message, customData);
                    if (detailType != null) {
                        return detailType;
                    }
                }
                // Fall back to the default click handling.
                detailType = PushManager4.this.handleClick(message, customData);
                return detailType;
            }
        });
        // SdkHub.init runs only after the handler and the mapper have been installed.
        SdkHub.init();
        ActivationManager.Factory factory = ActivationManager.factory;
        Context applicationContext = AppHolder.services.getContext().getApplicationContext();
        // Each token change re-sends the FCM token with TIMELY mode.
        factory.getInstance(applicationContext).addListener(new ActivationManager.ActivationListener() {
            @Override
            public void onTokenChanged(String value) {
                access$registerFcm(PushManager4.this, UpdateMode.TIMELY);
            }
        });
        // An already activated device sends its token now instead of waiting for a token change.
        if (ActivationManager2.INSTANCE.isActivated(AppHolder.services.getContext())) {
            registerFcm(UpdateMode.TIMELY);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // Untracking needs three things: intentEnabled, one extra equal to a fixed value, and a
        // second extra that is present. The intent must be non-null, because its extras are read
        // directly.
        if (this.intentEnabled && StringDecoder.decode("").equals(intent.getStringExtra(StringDecoder.decode("")))) {
            String it = intent.getStringExtra(StringDecoder.decode(""));
            if (it != null) {
                EventReporter2.untrack(it);
            }
        }
    }

    /**
     * The click always goes to ReferrerChecker in CLICK mode first. A result is returned only when
     * the action exists, has a type, has a URL and that URL is non-empty. For example, an action
     * with a type but an empty URL yields null.
     */
    public ClickAction.ActionDetailType handleClick(PushMessage message, Object customData) {
        ClickAction.ActionDetailType actionDetailType;
        ReferrerChecker referrerChecker = ReferrerChecker.instance;
        Context applicationContext = AppHolder.services.getContext().getApplicationContext();
        referrerChecker.check(applicationContext, message, customData, ReferrerChecker.Mode.CLICK);
        PushSchemas.AndroidCustomData.Action action = ReferrerChecker.instance.getAction(customData);
        if (action != null && action.hasActionType() && action.hasActionUrl() && !TextUtils.isEmpty(action.getActionUrl())) {
            ActionTypeMapping.Companion companion = ActionTypeMapping.Companion;
            PushSchemas.AndroidCustomData.Action.ActionType actionType = action.getActionType();
            // Maps the action type through ActionTypeMapping to its status info.
            actionDetailType = companion.fromType(actionType).getActStatusInfo();
        } else {
            actionDetailType = null;
        }
        return actionDetailType;
    }

    @Override
    public void dispatch(ReportStatus resultType, ReportStatus.ResultDetailType resultDetailType, PushMessage message) {
        if (message != null) {
            EventReporter2.trackEvent(resultType, resultDetailType, message);
        }
        Map stats = new HashMap();
        stats.put(StringDecoder.decode(""), resultType.getContent());
        if (resultDetailType != null) {
            stats.put(StringDecoder.decode(""), resultDetailType.getContent());
        }
        if (message == null) {
            stats.put(StringDecoder.decode(""), false);
        } else {
            stats.put(StringDecoder.decode(""), true);
            stats.put(StringDecoder.decode(""), message.getBatchId());
            stats.put(StringDecoder.decode(""), message.getCustom());
            stats.put(StringDecoder.decode(""), message.getDataType());
            stats.put(StringDecoder.decode(""), message.getPushChannel());
            stats.put(StringDecoder.decode(""), message.getPushId());
            stats.put(StringDecoder.decode(""), message.getPushSource());
        }
        AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getTokenPart67(), stats);
    }

    @Override
    public void dispatch(ClickAction actionType, ClickAction.ActionDetailType detailType, PushMessage message) {
        if (message != null) {
            EventReporter2.trackAction(actionType, detailType, message);
        }
        Map stats = new HashMap();
        stats.put(StringDecoder.decode(""), actionType.getContent());
        if (detailType != null) {
            stats.put(StringDecoder.decode(""), detailType.getContent());
        }
        if (message == null) {
            stats.put(StringDecoder.decode(""), false);
        } else {
            stats.put(StringDecoder.decode(""), true);
            stats.put(StringDecoder.decode(""), message.getBatchId());
            stats.put(StringDecoder.decode(""), message.getCustom());
            stats.put(StringDecoder.decode(""), message.getDataType());
            stats.put(StringDecoder.decode(""), message.getPushChannel());
            stats.put(StringDecoder.decode(""), message.getPushId());
            stats.put(StringDecoder.decode(""), message.getPushSource());
        }
        AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getTokenPart68(), stats);
    }

    /**
     * If Firebase setup or getInstance throws IllegalStateException, the trace is printed and
     * nothing is sent. Otherwise the token is passed on exactly as returned, with a null third
     * argument and the given mode.
     */
    private final void registerFcm(UpdateMode mode) {
        FirebaseInstanceId firebaseInstanceId = null;
        try {
            FirebaseSetup.init(AppHolder.services.getContext());
            firebaseInstanceId = FirebaseInstanceId.getInstance();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (firebaseInstanceId != null) {
            String pushToken = firebaseInstanceId.getToken();
            EventReporter2.send(PushChannel.FCM, pushToken, null, mode);
        }
    }

    @Override
    public void setActive(boolean enabled) {
        // Only sets the flag read by isEnabled; no setup is started or stopped here.
        this.enabled = enabled;
    }
}

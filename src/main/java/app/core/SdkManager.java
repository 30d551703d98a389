/*
 * Adapts PushManager3 to SdkApi behind one lazily created, registered instance. initialize sets
 * debug mode, initializes PushManager3 with the package name, an app identity from HashUtils and
 * trust metadata, notifies a waiting callback, subscribes to token changes, and replays a stored
 * token when activation is confirmed. Every token that reaches storeValue, from the listener or
 * the replay, is sent to PushManager3 with the base URL from RegionResolver. Tag updates, tag
 * checks and value lookups pass straight through to PushManager3.
 */
package app.core;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SdkManager implements SdkApi {

    /**
     * Obtain the shared instance through this provider; the static getInstance returns null until
     * it has created one.
     */
    public static final StartupRecordsQuery provider = new StartupRecordsQuery(null);
    private static final Object lock = new Object();
    private SdkApi.Callback2 listener;
    private boolean initialized;
    private volatile static SdkManager instance;


    private SdkManager() { }

    public SdkManager(DefaultConstructorMarker marker) {
        this();
    }

    public static final SdkManager getInstance() {
        return instance;
    }

    public static final void setInstance(SdkManager manager) {
        instance = manager;
    }

    public static final void dispatchValue(SdkManager manager, String value) {
        manager.storeValue(value);
    }

    public static final class StartupRecordsQuery {
        private StartupRecordsQuery() { }

        public StartupRecordsQuery(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Double-checked locking: the re-read under the lock keeps creation and registration to a
         * single instance.
         */
        public SdkManager getInstance() {
            SdkManager sdkManager = SdkManager.getInstance();
            if (sdkManager == null) {
                synchronized (this) {
                    SdkManager sdkManager2 = SdkManager.getInstance();
                    if (sdkManager2 == null) {
                        SdkManager sdkManager3 = new SdkManager(null);
                        SdkManager.setInstance(sdkManager3);
                        sdkManager2 = sdkManager3;
                        AppHolder.services.register(sdkManager2);
                    }
                    sdkManager = sdkManager2;
                }
            }
            return sdkManager;
        }
    }


    @Override
    public String getIdentifier() {
        String accountId = PushManager3.getInstance().getAccountId();
        return accountId;
    }

    @Override
    public void initialize() {
        // The stored token is read up front so it can be replayed at the end, after the change
        // listener is in place.
        String storedToken = AppHolder.services.getToken();
        PushManager3.setDebug(AppHolder.services.isDebug());
        // Overrides the flag just taken from services whenever the file check runs without error;
        // if it throws, the services value stays.
        checkDebugFile();
        PushManager3.getInstance().init((Context) AppHolder.services.getContext(), AppHolder.services.getContext().getPackageName(), HashUtils.instance.getAppIdentity(AppHolder.services.getContext().getApplicationContext()), TrustMetaProvider.instance.buildTrustMeta());
        // initialized is set before the callback fires, and the listener is cleared afterwards so
        // a set callback runs once.
        this.initialized = true;
        if (this.listener != null) {
            SdkApi.Callback2 callback22 = this.listener;
            if (callback22 != null) {
                callback22.onComplete();
            }
        }
        this.listener = null;
        ActivationManager.Factory factory = ActivationManager.factory;
        Context applicationContext = AppHolder.services.getContext().getApplicationContext();
        // Each token change goes through dispatchValue to storeValue, where empty tokens are
        // dropped.
        factory.getInstance(applicationContext).addListener(new ActivationManager.ActivationListener() {
            @Override
            public void onTokenChanged(String value) {
                SdkManager.dispatchValue(SdkManager.this, value);
            }
        });
        // Replays the stored token only when it is non-empty and ActivationManager2 reports the
        // app as activated.
        if (storedToken != null && (!TextUtils.isEmpty(storedToken)) && ActivationManager2.INSTANCE.isActivated((Context) AppHolder.services.getContext())) {
            storeValue(storedToken);
        }
    }

    private final void checkDebugFile() {
        try {
            // The directory is the external storage root, a decoded segment and the package name,
            // with a decoded file name inside; the file merely existing turns debug on.
            File externalStorage = new File(Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("") + AppHolder.services.getContext().getPackageName(), StringDecoder.decode(""));
            if (externalStorage.exists()) {
                PushManager3.setDebug(true);
            } else {
                PushManager3.setDebug(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final void storeValue(String value) {
        // TextUtils.isEmpty covers both null and "", so neither is sent.
        if (!TextUtils.isEmpty(value)) {
            PushManager3.getInstance().sendEvent(value, RegionResolver.getBaseUrl());
        }
    }

    @Override
    public void sendEvent(String value) {
        // updateTags takes a collection, so the single value is wrapped; for example "news" is
        // sent as a one-element list.
        ArrayList<String> tags = new ArrayList<>();
        tags.add(value);
        PushManager3.getInstance().updateTags(tags);
    }

    @Override
    public String lookupValue(String key, String defaultValue) {
        String value = PushManager3.getInstance().getValue(key, defaultValue);
        return value;
    }

    @Override
    public boolean isEnabled(String platform) {
        // The platform argument is checked as a tag name.
        return PushManager3.getInstance().hasTag(platform);
    }
}

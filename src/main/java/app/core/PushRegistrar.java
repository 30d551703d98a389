/*
 * Vendor push channel backed by MiPushClientWrapper. register stores the context, and connect
 * stores the app ID, key and listener. The wrapper calls happen in unregister, so it must come
 * after both of those calls. It acts only in the main process, registers itself as the wrapper's
 * callback, and skips push registration when either credential is null. getToken returns regId,
 * which starts as an empty string.
 */
package app.core;

import android.content.Context;

import com.fenreto.opa.xiaomi.IXiaomiPushCallback;
import com.fenreto.opa.xiaomi.MiPushClientWrapper;

public class PushRegistrar implements IXiaomiPushCallback, VendorPushChannel {
    private static final String TAG = "";

    private String appId;
    private String appKey;
    private String regId = "";
    private Context context;
    private PushResultListener callback;


    @Override
    public void register(Context context) {
        this.context = context;
    }

    @Override
    public void connect(String appId, String appKey, PushResultListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.callback = listener;
    }

    @Override
    public void unregister() {
        Context ctx = this.context;

        if (!SystemProps.isMainProcess(ctx)) {
            return;
        }

        MiPushClientWrapper.registerPushCallback(this);
        // The callback registration above happens even when credentials are missing; only the push
        // registration is skipped.
        if (appId == null || appKey == null) {
            return;
        }

        EventDispatcher2.notifyEventEnd(TAG, StringDecoder.decode("") + appId + StringDecoder.decode("") + appKey);
        MiPushClientWrapper.registerPush(ctx, appId, appKey);
        EventDispatcher2.notifyEventEnd(TAG, StringDecoder.decode(""));
    }

    @Override
    public String getToken() {
        return this.regId;
    }
}

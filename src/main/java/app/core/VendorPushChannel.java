package app.core;

import android.content.Context;

/**
 * A vendor push channel (Xiaomi, vivo, ...): given the context, then the channel's app id and key
 * with the listener that receives its token; unregister() switches the channel's push on in the
 * main process; getToken() is the token it last received.
 */
public interface VendorPushChannel {
    void register(Context context);

    void connect(String appId, String appKey, PushResultListener listener);

    void unregister();

    String getToken();
}

package app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import app.core.SystemProps;
import app.core.EventReporter2;
import app.core.EventDispatcher2;
import app.core.VendorPushChannel;
import app.core.PushResultListener;
import app.core.PushChannel;

/**
 * Vivo 推送
 */
public class VivoPushReceiver extends BroadcastReceiver implements VendorPushChannel {
    /**
     * register stores the context and connect stores the listener; until then both are null, and
     * unregister returns early while context is null.
     */
    private Context context;
    private PushResultListener listener;
    /**
     * Starts empty, so getToken returns "" until a registration id arrives.
     */
    private String regId = "";

    @Override
    public void register(Context context) {
        this.context = context;
    }

    @Override
    public void connect(String appId, String appKey, PushResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void unregister() {
        if (context == null) {
            return;
        }
        // The push client is set up and turned on only in the main process; the state callback
        // ignores the result.
        if (SystemProps.isMainProcess(context)) {
            PushClient.getInstance(context).initialize();
            PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                }
            });
        }
    }

    @Override
    public String getToken() {
        // Logs the stored id next to the id the push client holds now, but returns only the stored
        // one.
        EventDispatcher2.notifyEventEnd("VivoPush", "Vivo token=" + regId + ", token=" + PushClient.getInstance(context).getRegId());
        return regId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.push.vivo.receive.RECEIVE_REG_ID".equals(intent.getAction())) {
            String regid = intent.getStringExtra("VIVO_REG_ID");
            EventDispatcher2.notifyEventEnd("VivoPush", "Vivo Token: " + regid);
            // Empty or repeated ids are dropped, so the listener hears onSuccess once per new id.
            if (!TextUtils.isEmpty(regid) && !TextUtils.equals(regId, regid)) {
                this.regId = regid;
                if (listener != null) {
                    listener.onSuccess(PushChannel.VIVO, regid);
                }
            }
        } else if ("com.push.vivo.receive.MESSAGE_CLICK".equals(intent.getAction())) {
            String pri = intent.getStringExtra("VIVO_UPS_MSG_LOG");
            EventDispatcher2.notifyEventEnd("VivoPush", pri);
            if (listener != null) {
                // A missing message id extra defaults to 0, so "0" is passed.
                listener.onFailure(PushChannel.VIVO, String.valueOf(intent.getLongExtra("VIVO_UPS_MSG_ID", 0L)));
            }
            String tag = intent.getStringExtra("tppf");
            // Only the tag "c" calls EventReporter2.untrack with the "msgs" extra; any other tag,
            // or none, skips it.
            if ("c".equals(tag)) {
                String messageId = intent.getStringExtra("msgs");
                EventReporter2.untrack(messageId);
            }
        }
    }
}

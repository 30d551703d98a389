package app.core;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * 推送处理器。
 */
public interface PushHandler {
    /**
     * 处理Intent数据。
     * 
     * @param intent Intent对象
     * @return 处理结果
     */
    Intent processIntent(Intent intent);

    /**
     * 处理消息数据。
     * 
     * @param data 消息数据
     */
    void onMessageData(Map<String, String> data);

    /**
     * 判断是否需要处理消息数据。
     * 
     * @param remoteMessage 远程消息
     * @return 是否需要处理
     */
    boolean shouldHandle(RemoteMessage remoteMessage);
}

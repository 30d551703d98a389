package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's FirebaseMessagingService (com.google.firebase:firebase-messaging), which
 * no registry this build reaches serves: the service that receives push messages. Without Firebase
 * no message arrives. Only the member the app overrides (app.components.PushMessageService).
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}

package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Firebase's RemoteMessage (com.google.firebase:firebase-messaging), which no registry
 * this build reaches serves: a received push message with its data and notification parts. Without
 * Firebase no message arrives. Only the members the app calls (app.core.PushHandler,
 * app.core.PushNotifier, app.components.PushMessageService).
 */
public class RemoteMessage {

    public Map<String, String> getData() {
        return Collections.emptyMap();
    }

    public Notification getNotification() {
        return null;
    }

    public static class Notification {

        public String getTitle() {
            return null;
        }

        public String getBody() {
            return null;
        }
    }
}

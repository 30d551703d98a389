package com.google.firebase.iid;

/**
 * Stand-in for Firebase's FirebaseInstanceId (com.google.firebase:firebase-iid), which no registry
 * this build reaches serves. Without Firebase there is no instance id: getToken() returns null, as
 * the real one does before a token was issued. Only the members the app calls
 * (app.core.PushManager4, app.components.TokenService).
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return null;
    }
}

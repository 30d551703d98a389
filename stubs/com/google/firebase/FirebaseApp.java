package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common), which no registry this
 * build reaches serves. Without Firebase there are no options to start an app with, so
 * initializeApp returns null, as the real one does when the options are missing. Only the member
 * the app calls (app.core.FirebaseSetup).
 */
public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        return null;
    }
}

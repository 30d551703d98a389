package app.core;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Starts Firebase before the push token is read from it.
 */
public final class FirebaseSetup {
    private FirebaseSetup() {
    }

    public static void init(Context context) {
        FirebaseApp.initializeApp(context.getApplicationContext());
    }
}

package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's FirebaseInstanceIdService (com.google.firebase:firebase-iid), which no
 * registry this build reaches serves: the service told when the instance-id token changes. Without
 * Firebase no token is issued, so it is never told. Only the member the app overrides
 * (app.components.TokenService).
 */
public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}

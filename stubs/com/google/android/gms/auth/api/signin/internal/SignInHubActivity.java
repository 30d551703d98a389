package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Google Play services' sign-in page (play-services-auth, not served here; the real
 * library declares its activity in its own manifest, so the app's manifest declares this one).
 * Without a sign-in service it ends at once with no account.
 */
public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

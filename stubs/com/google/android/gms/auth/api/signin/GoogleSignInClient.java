package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Play services' GoogleSignInClient (play-services-auth, not served here). Its
 * sign-in intent opens the stand-in sign-in page, which ends at once without an account; signing
 * out always succeeds because nobody is signed in. Only the members the app calls are here.
 */
public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}

package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;

/**
 * Stand-in for Google Play services' GoogleSignInAccount (play-services-auth, not served here).
 * No Google sign-in service is behind it, so no account is ever handed out; it holds the account
 * fields the app reads. Only the members the app calls are here.
 */
public class GoogleSignInAccount {

    private String id;
    private String displayName;
    private Uri photoUrl;
    private String email;
    private String idToken;
    private Account account;

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }

    public Account getAccount() {
        return account;
    }
}

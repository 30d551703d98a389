package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

/**
 * Stand-in for Google Play services' GoogleAuthUtil (play-services-auth, not served here). There
 * is no Google account service behind it, so no token is ever issued.
 */
public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, Account account, String scope) throws GoogleAuthException {
        throw new GoogleAuthException("Google sign-in is not available");
    }
}

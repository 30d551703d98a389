package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Play services' GoogleSignInStatusCodes (play-services-auth, not served
 * here): the status codes of a sign-in.
 */
public final class GoogleSignInStatusCodes {

    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignInStatusCodes() {
    }
}

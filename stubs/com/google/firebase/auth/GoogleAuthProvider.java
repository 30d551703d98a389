package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's GoogleAuthProvider (firebase-auth, not served here): wraps Google
 * tokens as a credential.
 */
public final class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(final String idToken, final String accessToken) {
        return new AuthCredential() {
        };
    }
}

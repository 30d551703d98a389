package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's AuthCredential (firebase-auth, not served here): a credential of a
 * sign-in provider.
 */
public abstract class AuthCredential {

    AuthCredential() {
    }
}

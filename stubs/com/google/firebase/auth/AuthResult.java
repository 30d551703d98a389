package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's AuthResult (firebase-auth, not served here). No Firebase sign-in
 * ever succeeds here, so the app only names it.
 */
public interface AuthResult {
}

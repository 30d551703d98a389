package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Auth's FirebaseAuth (firebase-auth, not served here). There is no Firebase
 * sign-in service behind it: signing in with a credential always fails and nobody is ever signed
 * in. Only the members the app calls are here.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new IllegalStateException("Firebase sign-in is not available"));
    }

    public void signOut() {
    }
}

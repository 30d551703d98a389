package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's LoginManager (com.facebook.login, not served here). There is no
 * Facebook sign-in service behind it: a login request never signs in and ends, on the main thread,
 * with an error to the registered callback; logging out clears nothing because nobody is signed in.
 * Only the members the app calls are here.
 */
public class LoginManager {

    private static LoginManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FacebookCallback<LoginResult> callback;

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> current = callback;
        if (current == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                current.onError(new FacebookException("Facebook login is not available"));
            }
        });
    }

    public void logOut() {
    }
}

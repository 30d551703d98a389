package com.facebook.login.widget;

import android.content.DialogInterface;

import com.facebook.login.LoginManager;

import org.aspectj.lang.JoinPoint;

/**
 * Stand-in for the Facebook SDK's LoginButton log-out confirmation listener, in the woven,
 * shrunk form the app's FacebookLoginDialogTask calls (not served anywhere in this form). Its
 * body logs out through LoginManager; nobody is ever signed in here, so that clears nothing.
 */
public class LoginButton$wwo$1 {
    public static void www(LoginButton$wwo$1 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        LoginManager.getInstance().logOut();
    }
}

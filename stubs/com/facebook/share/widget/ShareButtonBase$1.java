package com.facebook.share.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;

/**
 * Stand-in for the Facebook SDK's ShareButtonBase click listener, in the woven, shrunk form the app's
 * ShareButtonBaseTask calls (not served anywhere in this form). No share dialog exists here: a click
 * shares nothing.
 */
public class ShareButtonBase$1 {
    public static void www(ShareButtonBase$1 listener, View view, JoinPoint joinPoint) {
    }
}

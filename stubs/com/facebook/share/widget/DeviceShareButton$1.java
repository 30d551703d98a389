package com.facebook.share.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;

/**
 * Stand-in for the Facebook SDK's DeviceShareButton click listener, in the woven, shrunk form the app's
 * DeviceShareButtonTask calls (not served anywhere in this form). No share dialog exists here: a click
 * shares nothing.
 */
public class DeviceShareButton$1 {
    public static void www(DeviceShareButton$1 listener, View view, JoinPoint joinPoint) {
    }
}

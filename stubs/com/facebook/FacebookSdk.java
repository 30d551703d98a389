package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Facebook SDK's FacebookSdk (com.facebook, not served here). The SDK is never
 * initialized in this build (no init provider, no sdkInitialize call), so, as in the real SDK
 * before initialization, asking for its application context fails; legacy token upgrade is off
 * (the real default). Only the members the app calls are here.
 */
public final class FacebookSdk {
    private static volatile Executor executor;

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        throw new IllegalStateException("The Facebook SDK has not been initialized");
    }

    public static boolean isLegacyTokenUpgradeSupported() {
        return false;
    }

    public static Executor getExecutor() {
        if (executor == null) {
            synchronized (FacebookSdk.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return executor;
    }
}

package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;

/**
 * Stand-in for the MoPub SDK (com.mopub, not served here): there is no ad server behind it and it
 * never fills an ad. Initialising completes at once: the listener is called on the main thread, so
 * the app's code after it runs. Only the members the app calls are here.
 */
public class MoPub {

    private static volatile boolean sdkInitialized;
    private static final PersonalInfoManager personalInfoManager = new PersonalInfoManager();

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
            final SdkInitializationListener sdkInitializationListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sdkInitialized = true;
                if (sdkInitializationListener != null) {
                    sdkInitializationListener.onInitializationFinished();
                }
            }
        });
    }
}

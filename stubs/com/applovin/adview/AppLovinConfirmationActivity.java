package com.applovin.adview;

import android.app.Activity;

/*
 * Stand-in for the AppLovin SDK's confirmation dialog activity (com.applovin, not served here): the
 * SDK never fills an ad, so it is never started. Only what the app uses (app.core.DismissClickListener
 * finishes it).
 */
public class AppLovinConfirmationActivity extends Activity {
}

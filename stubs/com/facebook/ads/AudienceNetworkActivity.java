package com.facebook.ads;

import android.app.Activity;

/**
 * Stand-in for Facebook Audience Network (com.facebook.ads, not served here): there is no ad server behind it and it never fills an ad.
 * The SDK's full-screen ad activity; the app only compares intents with its class name, and it is
 * never started because nothing is ever shown.
 */
public class AudienceNetworkActivity extends Activity {
}

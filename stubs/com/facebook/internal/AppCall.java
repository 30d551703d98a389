package com.facebook.internal;

/**
 * Stand-in for the Facebook SDK's AppCall (com.facebook, not served here): one call from the app
 * to a Facebook dialog or app, handed to the result processors.
 */
public class AppCall {
}

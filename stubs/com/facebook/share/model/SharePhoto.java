package com.facebook.share.model;

/**
 * Stand-in for the Facebook SDK's SharePhoto (com.facebook.share.model, not served here). The app
 * only tests for it and hands it to its own serializer.
 */
public final class SharePhoto {
}

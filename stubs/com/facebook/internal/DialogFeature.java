package com.facebook.internal;

/**
 * Stand-in for the Facebook SDK's DialogFeature (com.facebook.internal, not served here): a
 * platform dialog action and the lowest protocol version that supports it.
 */
public interface DialogFeature {
    String getAction();

    int getMinVersion();
}

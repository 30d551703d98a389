package com.facebook.internal;

/**
 * Stand-in for the Facebook SDK's Validate (com.facebook.internal, not served here). Only the
 * member the app calls is here.
 */
public final class Validate {
    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}

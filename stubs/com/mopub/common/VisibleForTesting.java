package com.mopub.common;

/**
 * Stand-in for the MoPub SDK's VisibleForTesting marker (com.mopub, not served here): marks a member
 * that is wider than its use only so tests can reach it.
 */
public @interface VisibleForTesting {
}

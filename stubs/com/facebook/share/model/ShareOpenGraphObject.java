package com.facebook.share.model;

/**
 * Stand-in for the Facebook SDK's ShareOpenGraphObject (com.facebook.share.model, not served here). Nothing is
 * shared here; only the members the app reads are here (from ShareOpenGraphValueContainer).
 */
public final class ShareOpenGraphObject extends ShareOpenGraphValueContainer {
}

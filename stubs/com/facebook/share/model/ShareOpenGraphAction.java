package com.facebook.share.model;

/**
 * Stand-in for the Facebook SDK's ShareOpenGraphAction (com.facebook.share.model, not served here). Nothing is
 * shared here; only the members the app reads are here (from ShareOpenGraphValueContainer).
 */
public final class ShareOpenGraphAction extends ShareOpenGraphValueContainer {
}

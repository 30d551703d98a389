package com.mopub.nativeads;

/**
 * Stand-in for the MoPub SDK's native ad view binder (com.mopub, not served here; the app reads its
 * fields under the SDK's obfuscated names): the view ids of a native ad layout's title, text,
 * call-to-action, main image, icon and privacy icon. Only the members the app reads are here.
 */
public class ViewBinder {
    /** Title view id. */
    public int wwo;
    /** Body text view id. */
    public int wwr;
    /** Call-to-action view id. */
    public int wwk;
    /** Main image view id. */
    public int wwu;
    /** Icon image view id. */
    public int wwt;
    /** Privacy information icon view id. */
    public int wwf;
}

package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (com.google.firebase:firebase-dynamic-links,
 * not served here): the deep link a dynamic link resolved to. Only the members the app calls.
 */
public class PendingDynamicLinkData {

    private final Uri link;

    protected PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}

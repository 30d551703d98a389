package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (com.google.firebase:firebase-dynamic-links),
 * which no registry this build reaches serves. Without Firebase no dynamic link can be resolved:
 * getDynamicLink() hands back a finished task with no pending link (null), as the real one does
 * for an intent that carries none. Only the members the app calls (app.components.DynamicLinkActivity).
 */
public abstract class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks() {
    };

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(null);
    }
}

package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/**
 * Stand-in for Google Play services' LifecycleCallback (play-services-basement, not served here):
 * a part that follows its host's lifecycle; each step does nothing unless a subclass overrides it.
 */
public class LifecycleCallback {

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}

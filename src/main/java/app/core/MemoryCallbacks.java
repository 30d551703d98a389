/*
 * On system low memory, logs the total loaded ad count through AppState and records a launch in
 * SessionTimer. Configuration changes are ignored.
 */
package app.core;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public final class MemoryCallbacks implements ComponentCallbacks {
    MemoryCallbacks() {
    }

    @Override
    public void onLowMemory() {
        AppState.Companion.getInstance().reportAdCount();
        SessionTimer.INSTANCE.recordLaunch();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}

/*
 * Brings a callback up to the host's recorded lifecycle level by calling its steps in order. The
 * shared LifecycleState is read when run executes, not when the runnable is built, so the replay
 * matches the level at that moment.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

// Replays every lifecycle step the host has already reached onto a newly added callback.
final class LifecycleDispatcher implements Runnable {
    private final LifecycleCallback callback;
    private final LifecycleState state;
    private final String tag;

    LifecycleDispatcher(LifecycleState state, LifecycleCallback callback, String tag) {
        this.state = state;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public final void run() {
        Bundle bundle = null;
        // Each level implies all lower ones. Level 3 yields onCreate, onStart and onResume; level
        // 5 also adds onStop and onDestroy. Level 0 calls nothing.
        if (this.state.level > 0) {
            LifecycleCallback lifecycleCallback = this.callback;
            // Saved state is looked up under this callback's tag. With no saved bundle, onCreate
            // receives null.
            if (this.state.savedInstanceState != null) {
                bundle = this.state.savedInstanceState.getBundle(this.tag);
            }
            lifecycleCallback.onCreate(bundle);
        }
        if (this.state.level >= 2) {
            this.callback.onStart();
        }
        if (this.state.level >= 3) {
            this.callback.onResume();
        }
        if (this.state.level >= 4) {
            this.callback.onStop();
        }
        if (this.state.level >= 5) {
            this.callback.onDestroy();
        }
    }
}

/*
 * Runnable that, while holding the loader's lock, checks whether the ResponseLoader is ready. If
 * it is, the task passes its zzjj response to ResponseLoader.load; otherwise it calls deliver on
 * the loader with attempt value 1.
 */
package app.core;

import com.google.android.gms.internal.ads.zzjj;

final class CompleteLoadTask implements Runnable {
    private final ResponseLoader loader;
    private final zzjj response;

    CompleteLoadTask(ResponseLoader loader, zzjj response) {
        this.loader = loader;
        this.response = response;
    }

    @Override
    public final void run() {
        // The readiness check and the load or deliver that follows happen under one lock, so other
        // work locking loader.lock cannot run between them.
        synchronized (this.loader.lock) {
            if (this.loader.isReady()) {
                ResponseLoader.load(this.loader, this.response);
            } else {
                this.loader.deliver(this.response, 1);
            }
        }
    }
}

/*
 * Runnable that gives a zzjj response back to its ResponseLoader's deliver method with the stored
 * attempt number. It holds loader.lock while doing so, so the delivery cannot interleave with
 * other work that locks the same object.
 */
package app.core;

import com.google.android.gms.internal.ads.zzjj;

final class RetryTask implements Runnable {
    private final zzjj response;
    private final int attempt;
    private final ResponseLoader loader;

    RetryTask(ResponseLoader loader, zzjj response, int attempt) {
        this.loader = loader;
        this.response = response;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        synchronized (this.loader.lock) {
            this.loader.deliver(this.response, this.attempt);
        }
    }
}

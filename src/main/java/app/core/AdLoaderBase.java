/*
 * Base for ad loaders, holding the context, a main-thread Handler, a listener and a default
 * 30-second timeout. deliverSuccess and deliverError share one delivered flag, so once either has
 * run, later calls post nothing. The flag is set right away on the calling thread, while the
 * listener call runs later on the main thread.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class AdLoaderBase implements AdResponseLoader {
    protected AdEvents platform;
    protected Context context;
    protected Handler mainHandler;
    protected AdLoadListener listener;
    protected int timeoutMillis = 30000;
    /**
     * Set by the first delivery and never cleared in this class, so a loader instance posts only
     * its first result.
     */
    private boolean delivered = false;
    protected boolean active = false;

    public AdLoaderBase(Context context) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public void setPlatform(AdEvents platform) {
        this.platform = platform;
    }

    protected void deliverSuccess(final AdApiResponse data) {
        if (!this.delivered) {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    // The listener is read when the runnable runs, not when it is posted, so a
                    // listener set in between receives the result.
                    if (AdLoaderBase.this.listener != null) {
                        AdLoaderBase.this.listener.onAdLoaded(data);
                    }
                }
            });
            this.delivered = true;
        }
    }

    protected void deliverError(final AdException error) {
        if (!this.delivered) {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    if (AdLoaderBase.this.listener != null) {
                        AdLoaderBase.this.listener.onAdFailed(error);
                    }
                }
            });
            this.delivered = true;
        }
    }

    protected boolean isDelivered() {
        return this.delivered;
    }
}

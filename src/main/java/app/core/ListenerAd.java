/*
 * Ad base that reports progress and completion to one AdCallback. Subclasses call notifyProgress
 * and notifyComplete, which do nothing until setListener has run.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public abstract class ListenerAd extends AdBase {

    private AdCallback listener2;

    public abstract boolean isAvailable(Context context);

    public final void setListener(AdCallback adCallback) {
        Intrinsics.checkParameterIsNotNull(adCallback, StringDecoder.decode(""));
        this.listener2 = adCallback;
    }

    /**
     * Completion maps to the callback's onDismiss.
     */
    protected final void notifyComplete() {
        if (this.listener2 != null) {
            AdCallback adCallback = this.listener2;
            if (adCallback != null) {
                adCallback.onDismiss();
            }
        }
    }

    /**
     * The message must be non-null, and this is checked even when no callback is set.
     */
    protected final void notifyProgress(float f, String str) {
        Intrinsics.checkParameterIsNotNull(str, StringDecoder.decode(""));
        if (this.listener2 != null) {
            AdCallback adCallback = this.listener2;
            if (adCallback != null) {
                adCallback.onProgressText(f, str);
            }
        }
    }
}

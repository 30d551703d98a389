/*
 * Forwards progress and completion to a wrapped callback that may be null. After clearDelegate,
 * every later call is silently dropped while this wrapper stays in place.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingCallback implements LoadProgressCallback {
    private LoadProgressCallback delegate;

    public DelegatingCallback(LoadProgressCallback delegate2) {
        this.delegate = delegate2;
    }

    @Override
    public void onProgress(float progress, String stage) {
        // stage must be non-null even when no delegate is set.
        Intrinsics.checkNotNullParameter(stage, StringDecoder.decode("RQ=="));
        if (this.delegate != null) {
            LoadProgressCallback loadCallback = this.delegate;
            if (loadCallback == null) {
                Intrinsics.throwNpe();
            }
            loadCallback.onProgress(progress, stage);
        }
    }

    @Override
    public void onComplete() {
        if (this.delegate != null) {
            LoadProgressCallback loadCallback = this.delegate;
            if (loadCallback == null) {
                Intrinsics.throwNpe();
            }
            loadCallback.onComplete();
        }
    }

    public final void clearDelegate() {
        this.delegate = null;
    }
}

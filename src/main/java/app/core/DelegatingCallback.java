package app.core;

public final class DelegatingCallback implements LoadCallback {
    private LoadCallback delegate;

    public DelegatingCallback(LoadCallback delegate2) {
        this.delegate = delegate2;
    }

    @Override
    public void onProgress(float progress, String stage) {
        NullChecks.checkNotNullParameter(stage, StringDecoder.decode("RQ=="));
        if (this.delegate != null) {
            LoadCallback loadCallback = this.delegate;
            if (loadCallback == null) {
                NullChecks.throwNpe();
            }
            loadCallback.onProgress(progress, stage);
        }
    }

    @Override
    public void onComplete() {
        if (this.delegate != null) {
            LoadCallback loadCallback = this.delegate;
            if (loadCallback == null) {
                NullChecks.throwNpe();
            }
            loadCallback.onComplete();
        }
    }

    public final void clearDelegate() {
        this.delegate = (LoadCallback) null;
    }
}

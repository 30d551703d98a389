package app.core;

public final class ConsentForwarder implements AppHolder.SdkCallback {
    final AppConfig2.ShowHideCallback callback;

    ConsentForwarder(AppConfig2.ShowHideCallback callback) {
        this.callback = callback;
    }

    @Override // app.core.AppHolder.SdkCallback
    public void onAccepted() {
        callback.onHide();
    }

    @Override // app.core.AppHolder.SdkCallback
    public void onRejected() {
        callback.onShow();
    }
}

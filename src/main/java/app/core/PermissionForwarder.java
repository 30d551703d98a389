/*
 * Passes an SDK decision on to a ShowHideCallback, where acceptance hides and rejection shows.
 * requestConsent registers it while the SDK state is still unknown.
 */
package app.core;

public final class PermissionForwarder implements AppHolder.SdkCallback {
    final ViewController.ShowHideCallback callback;

    PermissionForwarder(ViewController.ShowHideCallback callback) {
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

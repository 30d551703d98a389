/*
 * Passes an SDK decision on to a ShowHideCallback, where acceptance hides and rejection shows.
 * requestConsent registers it when the network check throws.
 */
package app.core;

public final class ConsentForwarder implements AppHolder.SdkCallback {
    final ViewController.ShowHideCallback callback;

    ConsentForwarder(ViewController.ShowHideCallback callback) {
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

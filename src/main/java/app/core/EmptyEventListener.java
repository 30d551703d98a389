/*
 * Gives each listener callback below an empty body, so a subclass overrides only the events it
 * cares about. Being abstract, it cannot be created directly.
 */
package app.core;

public abstract class EmptyEventListener implements AdHost.AdListener2 {

    @Override
    public void onLoaded() {

    }

    @Override
    public void onRendered() {
    }

    @Override
    public void onError(final String status) {

    }

    @Override
    public void onVisibilityChanged(final boolean visible) {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onExpanded() {

    }

    @Override
    public void onStateChanged(final boolean expanded) {

    }

    @Override
    public void onResize(final int width, final int height) {

    }

    @Override
    public void onMessage(String data) {

    }

    @Override
    public void onClicked() {
    }

    @Override
    public void onProgress(final int error) {

    }

}

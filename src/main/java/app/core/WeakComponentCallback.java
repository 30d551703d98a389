/*
 * Forwards a callback to a component host held only weakly, so registering it does not keep the
 * host alive. Once the host is collected, onCallback does nothing.
 */
package app.core;

import java.lang.ref.WeakReference;

final class WeakComponentCallback extends CallbackRegistry.ComponentCallback {
    private WeakReference<ComponentHost> componentRef;

    WeakComponentCallback(ComponentHost componentHost) {
        this.componentRef = new WeakReference<>(componentHost);
    }

    @Override
    public final void onCallback() {
        ComponentHost componentHost = this.componentRef.get();
        if (componentHost != null) {
            componentHost.notifyComponent();
        }
    }
}

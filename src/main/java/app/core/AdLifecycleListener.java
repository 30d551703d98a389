/*
 * Image target that attaches to a ViewGroup and receives attach and detach notifications.
 */
package app.core;

import android.view.ViewGroup;

public interface AdLifecycleListener extends ImageTarget {
    void attachTo(ViewGroup container);

    void onAttached();

    void onDetached();
}

package app.core;

import android.view.ViewGroup;

/**
 * An ad that is shown inside a container view of the host screen rather than in an activity of
 * its own: it is attached to the container and told when it is attached and detached.
 */
public interface ContainerTarget {
    void attachTo(ViewGroup container);

    void onAttached();

    void onDetached();
}

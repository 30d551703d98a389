package app.core;

/**
 * A host that WeakComponentCallback tells about its component.
 */
interface ComponentHost {
    void notifyComponent();
}

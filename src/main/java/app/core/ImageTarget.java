/*
 * Common base for display targets: listener setup, emptiness check, clear, release and size
 * queries.
 */
package app.core;

public interface ImageTarget {
    void setLoadListener(CloseCallback closeCallback);

    void setProgressListener(OnDismissAction onDismissAction);

    boolean isEmpty();

    void clear();

    void release();

    int getWidth();

    int getHeight();
}

/*
 * No-op base for LoadListener: onStarted, onLoading and onSuccess ignore their arguments, so
 * subclasses override only what they need.
 */
package app.core;

public abstract class EmptyResultListener implements LoadListener {

    @Override
    public void onStarted(int rid) {

    }

    @Override
    public void onLoading(int rid ) {
    }

    @Override
    public void onSuccess(final int rid, final LoadResult drawable) {
    }

}

/*
 * Load callbacks for a request, each keyed by its int request id, covering start, loading,
 * success, failure, error and cancellation.
 */
package app.core;

public interface LoadListener {

    void onLoading(int requestId);

    void onSuccess(int requestId, LoadResult image);

    void onFailed(int requestId);

    void onError(int requestId, LoadResult result);

    void onCancelled(int requestId);

    void onStarted(int requestId);

}

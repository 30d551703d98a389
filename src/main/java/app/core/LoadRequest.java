/*
 * Holds one load request built from a LoadRequestBuilder and reports its progress to a
 * LoadListener on the main executor. Its id is hashed from url, key and tag, and it is the key
 * shared with LoadRequestQueue and RequestManager. refreshState resubmits the request according to
 * the state the queue has recorded. Each notify method returns at once when the request is
 * CANCELLED. deliverResult and markCompleted end by calling finish, which drops the callback and
 * removes the request from the queue.
 */
package app.core;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

public class LoadRequest {
    private static final String TAG = "";

    /**
     * Computed once in the constructor; setUrl does not recompute it.
     */
    private int id;
    private String url;
    private String key;
    private String tag;
    private int priority;
    private long totalBytes;
    private long startTime;
    private Future future;
    private LoadPolicy policy;
    private HashMap<String, List<String>> headers;
    private int width;
    private int height;
    private String cacheKey;
    /**
     * Cleared by finish, so after a result or completion the listener receives no further calls.
     */
    private LoadListener callback;
    private RequestState state;
    private Object payload;

    LoadRequest(LoadRequestBuilder builder) {
        this.url = builder.url;
        this.key = builder.key;
        this.tag = builder.tag;
        this.headers = builder.headers;
        this.policy = builder.policy;
        this.payload = builder.payload;
        // A zero width or height from the builder means unset. It is replaced with the
        // ImageSettings value returned by defaultWidth or defaultHeight.
        this.width = builder.width == 0 ? defaultWidth() : builder.width;
        this.height = builder.height == 0 ? defaultHeight() : builder.height;
        this.cacheKey = builder.cacheKey;
        this.id = ImageCacheFiles.hashKey(this.url, this.key, this.tag);
    }

    public LoadPolicy getPolicy() {
        return policy;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public String getTag() {
        return tag;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public HashMap<String, List<String>> getHeaders() {
        return headers;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getCacheKey() {
        // Filled from the ImageSettings user agent on the first call and kept afterwards, so later
        // settings changes do not reach this request.
        if (cacheKey == null) {
            cacheKey = ImageSettings.getInstance().getUserAgent();
        }
        return cacheKey;
    }

    public int getId() {
        return id;
    }

    public RequestState getState() {
        return state;
    }

    public void setState(RequestState state) {
        this.state = state;
    }

    public LoadListener getCallback() {
        return callback;
    }

    /**
     * Returns the id in every branch. A paused request is re-enqueued by id, and a cancelled or
     * unknown one is enqueued again as this object. A completed one only logs a warning, and any
     * other state is left as it is.
     */
    public int refreshState() {
        RequestState state = LoadRequestQueue.getInstance().getState(id);
        if (state == RequestState.PAUSED) {
            LoadRequestQueue.getInstance().enqueueById(id);
        } else if (state == RequestState.CANCELLED || state == RequestState.UNKNOWN) {
            LoadRequestQueue.getInstance().enqueue(this);
        } else if (state == RequestState.COMPLETED) {
            Log.w(TAG, StringDecoder.decode("") + id);
        }
        return id;
    }

    public void deliverResult(final LoadResult result) {
        if (state == RequestState.CANCELLED) {
            return;
        }
        // The RequestManager update and the listener call run later on the main executor, not on
        // the calling thread.
        AppExecutors.getInstance().getExecutors().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RequestManager.getInstance().setResult(id, result);
                if (callback != null) {
                    callback.onError(id, result);
                }
                // Runs after the listener call, so the callback is still set while it is invoked.
                finish();
            }
        });
    }

    public void markCompleted() {
        if (state == RequestState.CANCELLED) {
            return;
        }
        setState(RequestState.COMPLETED);
        AppExecutors.getInstance().getExecutors().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RequestManager.getInstance().setState(id, 2);
                if (callback != null) {
                    callback.onFailed(id);
                }
                finish();
            }
        });
    }

    public void notifyStarted() {
        if (state == RequestState.CANCELLED) {
            return;
        }
        AppExecutors.getInstance().getExecutors().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RequestManager.getInstance().setState(id, 0);
                if (callback != null) {
                    callback.onLoading(id);
                }
            }
        });
    }

    /**
     * Unlike the result and completion paths, the start and failure notifications do not call
     * finish. The callback stays attached and the request stays in the queue.
     */
    public void notifyFailed() {
        if (state == RequestState.CANCELLED) {
            return;
        }
        AppExecutors.getInstance().getExecutors().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RequestManager.getInstance().setState(id, 3);
                if (callback != null) {
                    callback.onStarted(id);
                }
            }
        });
    }

    /**
     * Drops the listener and removes this request from LoadRequestQueue. It is called only from
     * the result and completion tasks.
     */
    private void finish() {
        clearCallback();
        LoadRequestQueue.getInstance().remove(this);
    }

    private void clearCallback() {
        callback = null;
    }

    private int defaultWidth() {
        return ImageSettings.getInstance().getConnectTimeout();
    }

    private int defaultHeight() {
        return ImageSettings.getInstance().getReadTimeout();
    }
}

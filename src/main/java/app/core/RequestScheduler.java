/*
 * Sends HTTP requests in the background and retries them. postText and postForm build a
 * RequestConfig and pass it to scheduleRetry, which waits according to retryCount and then hands
 * the config to sendRequest on a thread pool. Each failed send increments retryCount and
 * reschedules, so attempts start after 0, 5, 10 and 20 seconds. After the fourth failure
 * scheduleRetry schedules nothing and the listener's onGiveUp fires. The same RequestConfig object
 * carries the state across all attempts.
 */
package app.core;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestScheduler {
    /**
     * Used only to time the delays; the sends themselves run on executor.
     */
    private static ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(0);
    /**
     * The SynchronousQueue hands each task straight to a thread, creating one if none is idle,
     * with no upper bound; idle threads end after 60 s.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>());

    private static void sendRequest(final RequestConfig config) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger5.debug(HttpUtil.class, StringDecoder.decode("") + config.url);

                    if (config.formEncoded) {
                        HttpUtil.requestBytes(config.url, config.params, false);
                    } else {
                        HttpUtil.postRequest(config.url, config.body, false);
                    }

                    // onDone is only called when there was no exception
                    if (config.listener != null) {
                        // retryCount here is the number of earlier failed attempts, 0 when the
                        // first try succeeded.
                        config.listener.onDone(config.retryCount);
                    }
                } catch (Exception e) {
                    Logger5.logException(e);
                    // Incremented before scheduleRetry so the next attempt takes the next delay
                    // step; at 4, scheduleRetry returns without scheduling.
                    config.retryCount++;
                    scheduleRetry(config);

                    // Only the failure that raises retryCount to 4 reaches this, so onGiveUp fires
                    // once per request.
                    if (config.retryCount >= 4) {
                        if (config.listener != null) {
                            config.listener.onGiveUp();
                        }
                    }
                }
            }
        });
    }

    private static void scheduleRetry(final RequestConfig config) {
        long delay;

        // retryCount 0 is the first attempt, which is sent with no delay.
        if (config.retryCount == 0) {
            delay = 0;
        } else if (config.retryCount == 1) {
            // 5s
            delay = 5000;
        } else if (config.retryCount == 2) {
            // 10s
            delay = 10000;
        } else if (config.retryCount == 3) {
            // 20s
            delay = 20000;
        } else {
            // no more retries
            return;
        }

        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    sendRequest(config);
                } catch (Exception e) {
                    Logger5.logException(e);
                }
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    public static void postText(String url, String body) {
        enqueueText(url, body, null);
    }

    private static void enqueueText(String url, String body, RequestListener listener) {
        // A null or empty url drops the request silently, and no listener is called.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestConfig config = new RequestConfig();
        config.formEncoded = false;
        config.url = url;
        config.params = null;
        config.body = body;
        config.listener = listener;

        try {
            scheduleRetry(config);
        } catch (Exception e) {
            Logger5.logException(e);
        }
    }

    public static void postForm(String url, Map<String, String> params) {
        enqueueForm(url, params, null);
    }

    public static void enqueueForm(String url, Map<String, String> params, RequestListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The params map is stored by reference and is read only later, when a worker thread sends
        // the request.
        RequestConfig config = new RequestConfig();
        config.formEncoded = true;
        config.url = url;
        config.params = params;
        config.body = null;
        config.listener = listener;

        try {
            scheduleRetry(config);
        } catch (Exception e) {
            Logger5.logException(e);
        }
    }

    /**
     * retryCount starts at 0 and is the only field changed after the request is enqueued.
     */
    public static class RequestConfig {
        public boolean formEncoded = true;
        public String url;
        public Map<String, String> params;
        public String body;
        public int retryCount;
        public RequestListener listener;
    }

    public interface RequestListener {
        // all the retry failed, can't send any more.
        void onGiveUp();

        // Done, retry count is returned.
        void onDone(int retryCount);
    }
}

/*
 * Runs requests on a worker pool and retries failures on a scheduler with growing delays. dispatch
 * makes one attempt, and on an exception it counts the failure and calls scheduleRetry, which
 * dispatches the same request again later. The attempts count is therefore carried across threads
 * on that one object. After the fourth failure nothing is rescheduled and onFailed is called.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestDispatcher {
    /**
     * No core threads and a SynchronousQueue mean each task gets an idle thread or a new one, and
     * idle threads end after 60 seconds.
     */
    public static ExecutorService workers = new ThreadPoolExecutor(
            0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>()
    );

    public static ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(0);

    public static class PendingRequest {
        public String baseUrl;
        public String path;
        public Map<String, String> params;
        public boolean useParams = true;
        public int attempts;
        public RetryCallback callback;
    }

    public interface RetryCallback {
        void onFailed();
        void onRetry(int attempts);
    }

    // Delay grows with the number of failed attempts; after the fourth failure no retry is scheduled.
    private static void scheduleRetry(final PendingRequest req) {
        // For example, the first failure sets attempts to 1, so the retry runs after 5 seconds,
        // while the third failure waits 20 seconds.
        int delayMs;
        if (req.attempts == 0) delayMs = 0;
        else if (req.attempts == 1) delayMs = 5 * 1000;
        else if (req.attempts == 2) delayMs = 10 * 1000;
        else if (req.attempts == 3) delayMs = 20 * 1000;
        else return;

        scheduler.schedule(new Runnable() {
            @Override public void run() { try { dispatch(req); } catch (Exception ignore) {} }
        }, delayMs, TimeUnit.MILLISECONDS);
    }


    public static void dispatch(final PendingRequest request) {
        workers.submit(new Runnable() {
            @Override public void run() {
                try {
                    if (request.useParams) {
                        HttpUtil.requestBytes(request.baseUrl, request.params, false);
                    } else {
                        HttpUtil.postRequest(request.baseUrl, request.path, false);
                    }
                    // Called on success, with the number of failures that came before it.
                    if (request.callback != null) request.callback.onRetry(request.attempts);
                } catch (Exception ex) {
                    request.attempts += 1;
                    scheduleRetry(request);
                    if (request.attempts >= 4 && request.callback != null) {
                        request.callback.onFailed();
                    }
                }
            }
        });
    }
}

/*
 * Loads an ad response over HTTP on a shared thread pool and reports it through the base class's
 * delivery methods. load starts a fresh trace log, re-arms the timeout on the main handler,
 * reports the request and submits a FetchTask. The task builds request params, fetches the body,
 * parses it and delivers either success or a mapped error. If the timeout fires first, it cancels
 * the pending task and delivers a timeout error. responseBody, log and pendingTask are shared
 * between the calling thread, the pool and the timeout runnable.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpAdLoader extends AdLoaderBase {
    /**
     * There are no core threads and a SynchronousQueue, so each submit needs an idle thread or a
     * new one, up to 10. An eleventh concurrent task is rejected, and load turns that into a
     * pool-full error. Idle threads end after 60 seconds.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(
            0, 10, 60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>()
    );
    private Future pendingTask;
    private TraceLog log;
    private String responseBody;
    /**
     * Runs on the main thread timeoutMillis after load, and does nothing once a result has been
     * delivered.
     */
    private Runnable timeoutTask = new Runnable() {
        public void run() {
            if (!isDelivered()) {
                if (pendingTask != null) {
                    // cancel(true) interrupts the worker thread if the task is running.
                    pendingTask.cancel(true);
                }
                deliverError(new AdException(ActionTarget.ERROR_NETWORK_TIMEOUT));
            }
        }
    };

    public HttpAdLoader(Context context) {
        super(context);
    }

    class FetchTask implements Runnable {
        private String adFormat;
        private String appKey;
        private String extraParams;
        private String slotId;

        FetchTask(String slotId, String adFormat, String appKey, String extraParams) {
            this.slotId = slotId;
            this.adFormat = adFormat;
            this.appKey = appKey;
            this.extraParams = extraParams;
        }

        @Override
        public void run() {
            AdRequestParams deviceInfo = AdRequestParams.create(
                    context, slotId, adFormat, appKey, extraParams
            );
            try {
                log.log(StringDecoder.decode("") + System.currentTimeMillis());
                responseBody = fetchBody(deviceInfo);
                log.log(StringDecoder.decode("") + System.currentTimeMillis());
                // An empty or null body counts as a server failure, not a parse failure.
                if (TextUtils.isEmpty(responseBody)) {
                    throw new AdException(ActionTarget.ERROR_NETWORK_SEVER_RETURN_NOT_OK);
                }
                log.log(StringDecoder.decode("") + System.currentTimeMillis());
                ApiResponseParser parser = new ApiResponseParser(appKey, adFormat);
                AdApiResponse data = parser.parseResponse(responseBody);
                log.log(StringDecoder.decode("") + System.currentTimeMillis());
                // A nonzero status in a parsed response becomes an AdException that carries the
                // error found for that code.
                if (data.status != 0) {
                    throw new AdException(ActionTarget.findByCode(data.status));
                }
                deliverSuccess(data);
            } catch (Exception ex) {
                Logger5.logException(ex);
                // responseBody is a field that load does not clear. When the fetch fails it holds
                // null or the body from an earlier load on this instance.
                AdReporter.getInstance().reportResponse(appKey, responseBody);
                // IOException maps to a network error, and AdException keeps its own error.
                // Anything else, such as a runtime exception from the parser, becomes a parse
                // error.
                if (ex instanceof IOException) {
                    log.log(StringDecoder.decode("") + ex);
                    deliverError(new AdException(ActionTarget.ERROR_NETWORK_ERROR));
                } else if (ex instanceof AdException) {
                    log.log(StringDecoder.decode("") + ex);
                    deliverError(new AdException(((AdException) ex).getError()));
                } else {
                    log.log(StringDecoder.decode("") + ex);
                    deliverError(new AdException(ActionTarget.ERROR_PARSE_ERROR));
                }
            }
        }
    }

    protected String fetchBody(AdRequestParams deviceInfo) throws IOException {
        Map<String, String> params = deviceInfo.toParams();
        String url = UrlBuilder.build(StringDecoder.decode(""));
        return HttpUtil.getText(url, params);
    }

    @Override
    public void load(String slotId, String adFormat, String appKey, String extraParams) {
        log = new TraceLog(HttpAdLoader.class.getSimpleName());
        // A timeout of zero or less disables the timer. Removing the callback first leaves only
        // one timer pending when load is called again.
        if (timeoutMillis > 0) {
            mainHandler.removeCallbacks(timeoutTask);
            mainHandler.postDelayed(timeoutTask, timeoutMillis);
        }
        FetchTask task = new FetchTask(slotId, adFormat, appKey, extraParams);
        try {
            AdReporter.getInstance().reportRequest(appKey, adFormat);
            // The returned Future is kept so the timeout can cancel it.
            pendingTask = executor.submit(task);
        } catch (Exception ex) {
            Logger5.logException(ex);
            deliverError(new AdException(ActionTarget.ERROR_NETWORK_REQUESTPOOL_FULL));
        }
    }
}

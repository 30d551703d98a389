/*
 * Background task that sends one HTTP request to a given URL through a JsonRequest. The optional
 * setters for timeout, retries, delay and content type must be called before run, because run
 * reads them only once, when it builds the request. An invalid URL is logged and reported to the
 * listener with code -900, and no request is made.
 */
package app.core;

import java.util.Map;

import org.json.JSONObject;

public class PostbackTask extends BaseTask {

    final String url;
    final PostbackListener listener;

    private final Map<String, String> params;
    /**
     * -1 means unset, and run then uses the POSTBACK_TIMEOUT setting from SdkContext. Any value of
     * 0 or more, including 0, is used as given.
     */
    private int timeout = -1;
    /**
     * -1 means unset, and run then uses the POSTBACK_RETRY_COUNT setting; 0 or more is used as
     * given.
     */
    private int maxRetries = -1;
    private long delay;
    private String contentType;

    /**
     * 构造函数
     *
     * @param sdkContext SdkContext
     * @param url  URL
     */
    public PostbackTask(SdkContext sdkContext, String url, Map<String, String> params,
                        PostbackListener listener) {
        super("TaskDispatchPostback", sdkContext);
        this.url = url;
        this.listener = listener;
        this.params = params;
    }

    @Override public void run() {
        if (!UrlValidator.isValidUrl(url)) {
            this.sdkContext.getLogger()
                    .warn("TaskDispatchPostback", "Requested URL is not valid; nothing to do...");
            listener.onResult(url, -900);
            return;
        }
        // Whether params is present decides the method. Null params send a GET with a null body;
        // otherwise a POST is sent whose body is the params map as a JSON object.
        String method = params == null ? "GET" : "POST";
        HttpRequest<JSONObject> request = new JsonRequest(this, method, new JSONObject(),
                "RepeatTaskDispatchPostback", this.sdkContext);
        request.setUrl(url);
        request.setContentType(contentType);
        request.setBody(params == null ? null : new JSONObject(params));
        request.setDelay(delay);
        request.setMaxRetries(maxRetries < 0 ? sdkContext.getSetting(TaskSettings.POSTBACK_RETRY_COUNT) : maxRetries);
        request.setTimeout(timeout < 0 ? sdkContext.getSetting(TaskSettings.POSTBACK_TIMEOUT) : timeout);
        // Redirect responses are not followed, so the request ends at the given URL.
        request.setFollowRedirects(false);
        request.run();
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}

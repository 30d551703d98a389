/*
 * Task that sends a channel record to the primary API asynchronously and retries on failure. A
 * failure other than SSLException builds a fresh RetryCall with the same record and callback and
 * hands it to TaskDispatcher.resubmit, so such failures never reach the caller. SSL failures are
 * reported and passed on to the caller.
 */
package app.core;

import com.fenreto.api.Api;

import javax.net.ssl.SSLException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetryCall extends PriorityTask {
    private Callback<BaseResponse> callback;
    private ChannelRecord request;
    private int requestHash;

    public RetryCall(final ChannelRecord record, final Callback<BaseResponse> resultCallback) {
        this.request = record;
        this.callback = new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                resultCallback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // SSL errors are passed on; any other failure queues the call again
                if (t instanceof SSLException) {
                    EventDispatcher2.notifyPageEnd(StringDecoder.decode(""),
                            t.toString());
                    resultCallback.onFailure(call, t);
                    return;
                }
                EventDispatcher2.notifyPageEnd(StringDecoder.decode(""),
                        StringDecoder.decode("")
                                + t.toString());
                TaskDispatcher.getInstance().resubmit(new RetryCall(record, resultCallback));
            }
        };
        // The hash is taken once from the record, so this task's hashCode follows the record, not
        // this instance.
        this.requestHash = record.hashCode();
    }

    @Override
    public void doWork() {
        try {
            Api api = ApiClientFactory.getInstance().getPrimaryApi();
            api.bindToken(request).enqueue(callback);
        } catch (SSLException e) {
            EventDispatcher2.notifyPageEnd(StringDecoder.decode(""),
                    e.toString());
        }
    }

    @Override
    public int hashCode() {
        return requestHash;
    }
}

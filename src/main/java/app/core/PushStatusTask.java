/*
 * Uploads a PushStatus through the secondary Api as a prioritized task. Its wrapper callback first
 * passes each result to the caller's callback. On any failure other than SSLException, it also
 * submits a fresh task with the same status and caller callback to the TaskDispatcher. Equality
 * and hashing depend only on the status.
 */
package app.core;

import com.fenreto.i.Api;

import javax.net.ssl.SSLException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushStatusTask extends PriorityTask {
    private Callback<Void> callback;
    private PushStatus pushStatus;

    /**
     * Supplies a callback that ignores both outcomes, so only the wrapper's resubmission behaviour
     * remains.
     */
    public PushStatusTask(final PushStatus pushStatus) {
        this(pushStatus, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
            }
        });
    }

    public PushStatusTask(PushStatus pushStatus, Callback<Void> callback) {
        this.pushStatus = pushStatus;
        // Inside the wrapper, callback names the constructor parameter, not this field. Each
        // resubmitted task therefore wraps the caller's callback once, instead of nesting
        // wrappers.
        this.callback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                callback.onFailure(call, throwable);
                // Retry on any failure except SSL errors
                if (throwable instanceof SSLException) {
                } else {
                    TaskDispatcher.getInstance().submit(new PushStatusTask(pushStatus, callback));
                }
            }
        };
    }

    @Override
    public void doWork() {
        Api aliApi;
        try {
            aliApi = ApiClientFactory.getInstance().getSecondaryApi();
        } catch (SSLException e) {
            e.printStackTrace();
            return;
        }
        Call<Void> aliCall = aliApi.uploadPushStatus(pushStatus);
        // enqueue runs the request asynchronously, and the wrapper callback receives the result
        // later.
        aliCall.enqueue(callback);
    }

    /**
     * The callback is not compared, so two tasks for equal statuses are equal whatever callbacks
     * they carry.
     */
    @Override
    public boolean equals(Object paramObject) {
        boolean bool = true;
        if (this == paramObject){
            return bool;
        }if (paramObject == null || getClass() != paramObject.getClass()){
            return false;
        }
        PushStatusTask task = (PushStatusTask) paramObject;
        if (!pushStatus.equals(task.pushStatus)) {
            return false;
        }return bool;
    }

    @Override
    public int hashCode() {
        int result = pushStatus.hashCode();
        return result;
    }
}

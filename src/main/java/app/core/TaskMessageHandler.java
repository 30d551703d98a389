/*
 * Delivers load results on the main thread. A message whose what is 1 carries the task id in arg1
 * and a LoadResult in obj; it goes first to the optional listener, then always to the
 * RequestManager singleton. Any other message goes to Handler's default handling.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TaskMessageHandler extends Handler {

    private final LoadListener listener;

    public TaskMessageHandler(LoadListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            super.handleMessage(msg);
        } else {
            int id = msg.arg1;
            LoadResult result = (LoadResult) msg.obj;
            if (listener != null) {
                listener.onSuccess(id, result);
            }
            RequestManager.getInstance().onSuccess(id, result);
        }
    }
}

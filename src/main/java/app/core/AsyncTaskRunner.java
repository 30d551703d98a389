/*
 * Starts AsyncTasks on the AsyncTask thread pool, and always from the main thread. A call already
 * on the main looper starts the task at once. Any other call is traced and posted to a main-thread
 * Handler, so the task starts later.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class AsyncTaskRunner {
    private static Handler mainHandler;
    private static Executor executor;

    private static void init() {
        executor = AsyncTask.THREAD_POOL_EXECUTOR;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    static {
        init();
    }

    public static <P> void execute(final AsyncTask<P, ?, ?> task, final P... params) {
        String message = StringDecoder.decode("");

        Checks.checkNotNull(task, message);

        // Comparing loopers detects the main thread. A background thread without a looper gets
        // null here and takes the posted path.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.executeOnExecutor(executor, params);
            return;
        }

        String trace = StringDecoder.decode("");

        ErrorReporter.trace(trace);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.executeOnExecutor(executor, params);
            }
        });
    }
}

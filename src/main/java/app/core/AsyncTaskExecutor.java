/*
 * Starts AsyncTasks on the shared AsyncTask thread pool instead of the default serial executor, so
 * they can run in parallel. It first checks the task for null and passes Checks.checkMainThread.
 */
package app.core;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class AsyncTaskExecutor {
	private static Executor executor;
	static {
		initExecutor();
	}

	private static void initExecutor() {
		executor = AsyncTask.THREAD_POOL_EXECUTOR;
	}

	public static <P> void executeTask(AsyncTask<P, ?, ?> task, P... args) {
		Checks.checkNotNull(task, StringDecoder.decode(""));
		Checks.checkMainThread(StringDecoder.decode(""));
		task.executeOnExecutor(executor, args);
	}
}

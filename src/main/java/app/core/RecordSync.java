/*
 * Forwards stored records to a listener and then deletes them. The constructor takes the filter
 * and timestamp from a QuerySpec, creates a private single-thread executor and starts a LoadTask
 * at once; run queues another pass.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecordSync implements Service2 {

    private QuerySpec source;
    private String query;
    private long timestamp;
    private Context context;
    private Listener listener;
    private ExecutorService executor;

    class LoadTask extends AsyncTask<Object, Object, Object> {
        private LoadTask() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Deletion uses the same timestamp and filter and happens only after every row has
            // been handed to the listener; if the query returned null, nothing is deleted.
            List<Record.Row> queryRecords = RecordStore.queryRecords(RecordSync.this.context, RecordSync.this.timestamp, RecordSync.this.query);
            if (queryRecords != null) {
                for (Record.Row row : queryRecords) {
                    RecordSync.this.listener.onEvent(row.getName(), row.getParams());
                }
                RecordStore.deleteRecords(RecordSync.this.context, RecordSync.this.timestamp, RecordSync.this.query);
                return null;
            }
            return null;
        }
    }

    public RecordSync(Context context, Listener listener, QuerySpec queryModel) {
        this.context = context;
        this.listener = listener;
        this.source = queryModel;
        this.query = queryModel.getQuery();
        this.timestamp = queryModel.getTimestamp();
        this.executor = Executors.newSingleThreadExecutor();
        run();
    }

    public void run() {
        new LoadTask().executeOnExecutor(this.executor, new Object[0]);
    }
}

/*
 * Runs every sync and trigger step on one private HandlerThread, so a fetch-and-diff pass and a
 * token-matching pass never run at the same time. start stores the app identity and queues a sync,
 * and updateEntry stores the token and server address and queues another. A sync that finds no
 * server address or identifier only logs a warning, so the first useful sync is the one queued
 * after both are set. Each sync posts the identity to the server, diffs the answer against
 * LocalStore, hands both diffs to DbSyncWriter in one call, and notifies the listener if either
 * diff is non-empty.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.fenreto.p.TrustMeta;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The A/B-test work of app.components.ABTestService, on its own thread: fetches the config
 * (values and experiment records) from the server address the app gives, writes what changed into
 * the A/B database (LocalStore reads it, DbSyncWriter writes it), applies diversion triggers to the
 * waiting experiments (KeyMatcher), and tells the listener after each change.
 */
public class PushSyncManager {
    /**
     * The same tag names the worker thread and goes with its log warnings.
     */
    private static final String TAG = StringDecoder.decode("");
    /**
     * Upper bound of the random delay in scheduleJitteredSync: 30 × 60 × 1000 = 1,800,000 ms, half
     * an hour.
     */
    private static final long MAX_JITTER_MILLIS = 30 * 60 * 1000L;

    /**
     * Only called from tasks on the worker thread, never on the caller's thread, after a pass that
     * changed stored experiments or values.
     */
    public interface UpdateListener {
        void notifyListeners();
    }

    private final Context context;
    private final UpdateListener listener;
    private final LocalStore localStore;
    private final DbSyncWriter writer;
    /**
     * Handler on the private HandlerThread; posted tasks run there one at a time, in posting
     * order, and delayed ones run when they fall due.
     */
    private final Handler handler;
    private boolean started;
    private String appName;
    private String identifier;
    private String rawIdentifier;
    private TrustMeta trustMeta;
    private String token;
    private String serverAddress;

    public PushSyncManager(Context context, UpdateListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        DatabaseHelper helper = new DatabaseHelper(this.context);
        this.localStore = new LocalStore(this.context, helper);
        this.writer = new DbSyncWriter(this.context, helper);
        // The thread is started before its looper is read; getLooper waits until the looper
        // exists.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public boolean isStarted() {
        return started;
    }

    public void start(String appName, String identifier, String rawIdentifier, TrustMeta trustMeta) {
        this.appName = appName;
        this.identifier = identifier;
        this.rawIdentifier = rawIdentifier;
        this.trustMeta = trustMeta;
        this.started = true;
        requestSyncNow();
    }

    public void updateEntry(String token, String serverAddress) {
        this.token = token;
        this.serverAddress = serverAddress;
        requestSyncNow();
    }

    /**
     * Runs on the worker thread: matches the tokens against the stored records and names, and
     * passes both the tokens and the resulting changes to the writer, even when there are no
     * changes. The listener is told only when the matcher reported at least one change.
     */
    public void onTokensReceived(final ArrayList<String> tokens) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                KeyMatcher matcher = new KeyMatcher(localStore.loadRecords(), localStore.loadNames());
                HashMap<String, DiffEntry> changes = matcher.matchKeys(tokens);
                writer.deleteKeys(tokens, changes);
                if (!changes.isEmpty()) {
                    listener.notifyListeners();
                }
            }
        });
    }

    /**
     * For example, nextDouble() = 0.25 gives 0.25 × 1,800,000 = 450,000 ms, which is 7.5 minutes.
     * Each call queues its own sync and does not cancel one queued earlier.
     */
    public void scheduleJitteredSync() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sync();
            }
        }, (long) (new Random().nextDouble() * MAX_JITTER_MILLIS));
    }

    public void requestSyncNow() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sync();
            }
        });
    }

    private void sync() {
        // Both are needed: the address forms the request URL and the identifier goes into the
        // body.
        if (TextUtils.isEmpty(serverAddress) || TextUtils.isEmpty(identifier)) {
            PushLog.warn(TAG, StringDecoder.decode(""));
            return;
        }
        try {
            // A non-JSON answer throws here, and the catch below handles it before anything is
            // written.
            JSONObject response = new JSONObject(fetch());
            HashMap<String, String> remoteValues = new HashMap<>();
            // Without a values object, remoteValues stays empty.
            JSONObject values = response.optJSONObject(StringDecoder.decode(""));
            if (values != null) {
                Iterator<String> keys = values.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    remoteValues.put(key, values.optString(key));
                }
            }
            // local is consumed: each remote record removes its key, so the keys left afterwards
            // are ones the server no longer sends.
            HashMap<String, SyncEntry> local = localStore.loadRecords();
            HashMap<String, DiffEntry> changes = new HashMap<>();
            // A missing records array skips the loop, so every stored record then gets code 2.
            JSONArray records = response.optJSONArray(StringDecoder.decode(""));
            for (int i = 0; records != null && i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                // getString throws when a record lacks its key field, which aborts the whole sync,
                // while the other fields fall back to optString/optInt defaults. Every entry is
                // stamped with the current time.
                SyncEntry entry = new SyncEntry(record.getString(StringDecoder.decode("")),
                        SyncEntry.parseType(record.optString(StringDecoder.decode(""))),
                        record.optInt(StringDecoder.decode("")),
                        record.optString(StringDecoder.decode("")),
                        System.currentTimeMillis());
                JSONObject extras = record.optJSONObject(StringDecoder.decode(""));
                if (extras != null) {
                    Iterator<String> keys = extras.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        entry.extras.put(key, extras.optString(key));
                    }
                }
                // A key unknown locally gets code 1, and a known key with different extras gets
                // code 4. A known key with equal extras gets no entry, since only extras are
                // compared. Example: stored {a, b}, and the server sends a with the same extras
                // plus c. Then c gets 1, a gets nothing, and b, left in local, gets 2.
                SyncEntry old = local.remove(entry.key);
                if (old == null) {
                    changes.put(entry.key, new DiffEntry(entry, 1));
                } else if (!old.extras.equals(entry.extras)) {
                    changes.put(entry.key, new DiffEntry(entry, 4));
                }
            }
            for (String key : local.keySet()) {
                changes.put(key, new DiffEntry(local.get(key), 2));
            }
            // Values are diffed apart from records, and both diffs reach the writer in one
            // applyDiff call, which runs even when both are empty.
            HashMap<String, DiffItem> valueChanges = new MapDiffer(remoteValues, localStore.loadKeyValues()).diff();
            writer.applyDiff(changes, valueChanges);
            if (!changes.isEmpty() || !valueChanges.isEmpty()) {
                listener.notifyListeners();
            }
        } catch (Exception e) {
            StatsReporter.reportMessage(StringDecoder.decode(""), e.getMessage());
            PushLog.logException(e);
        }
    }

    /**
     * The server address plus a fixed path forms the URL. A null token is left out of the body,
     * because org.json's put removes a key whose value is null.
     */
    private String fetch() throws Exception {
        JSONObject body = new JSONObject();
        body.put(StringDecoder.decode(""), appName);
        body.put(StringDecoder.decode(""), identifier);
        body.put(StringDecoder.decode(""), rawIdentifier);
        body.put(StringDecoder.decode(""), token);
        HttpURLConnection connection = (HttpURLConnection) new URL(serverAddress + StringDecoder.decode("")).openConnection();
        // A custom socket factory is used only for HTTPS when trust metadata is present. If the
        // factory comes back null, the platform default stays.
        if (connection instanceof HttpsURLConnection && trustMeta != null) {
            SSLSocketFactory factory = SslFactories.createSocketFactory(trustMeta, true);
            if (factory != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(factory);
            }
        }
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws on an HTTP error status, so a 4xx or 5xx answer ends in the
            // catch in sync.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) > 0) {
                result.write(buffer, 0, count);
            }
            in.close();
            return result.toString("UTF-8");
        } finally {
            // The connection is released even when writing or reading throws.
            connection.disconnect();
        }
    }
}

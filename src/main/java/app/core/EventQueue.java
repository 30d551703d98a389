/*
 * Runs every read and write of the queue file on one HandlerThread, so adding, flushing and expiry
 * never touch the file at the same time. Each step reads the whole JSON array, changes it in
 * memory and writes it back. enqueue builds its entry on the caller's thread and posts only the
 * file work, and the messages run in the order they were posted.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stats uploader's queue (Reporter.getClient). enqueue keeps each event (its type, its name
 * and its data as JSON) in a file of the config's cache directory, at most getMaxEntries of them
 * (-1: no limit, the oldest go first); postFlush sends the queued events in one upload with
 * RequestSender, encrypted when the config has the server's public key, and drops them once the
 * server took them; postIdle drops the events older than getMaxAgeMillis (-1: kept). All work runs
 * on the queue's worker thread.
 */
final class EventQueue {
    /**
     * FILE_NAME is the queue file used when the config gives no custom name. The KEY_ constants
     * name the four fields of each stored entry.
     */
    private static final String FILE_NAME = StringDecoder.decode("");
    private static final String KEY_TYPE = StringDecoder.decode("");
    private static final String KEY_PATH = StringDecoder.decode("");
    private static final String KEY_VALUE = StringDecoder.decode("");
    private static final String KEY_TIME = StringDecoder.decode("");
    private static final int MSG_ENQUEUE = 1;
    private static final int MSG_FLUSH = 2;
    private static final int MSG_IDLE = 3;

    private final ReporterConfig config;
    private final Handler handler;
    private final File file;

    EventQueue(ReporterConfig config) {
        this.config = config;
        String name = config.getCustomFileName();
        // A null or empty custom name falls back to FILE_NAME inside the cache directory.
        file = new File(config.getCacheDir(), TextUtils.isEmpty(name) ? FILE_NAME : name);
        HandlerThread thread = new HandlerThread(StringDecoder.decode(""));
        // The thread must be started before getLooper, which waits until the thread's looper is
        // ready.
        thread.start();
        handler = new QueueHandler(thread.getLooper());
    }

    void enqueue(String type, String name, Map<String, Object> data) {
        try {
            JSONObject entry = new JSONObject();
            entry.put(KEY_TYPE, type);
            entry.put(KEY_PATH, name);
            // The data map becomes a JSON string now, so later changes to the caller's map do not
            // reach the queued entry. The time stamp is what dropExpired compares against.
            entry.put(KEY_VALUE, new JSONObject(data).toString());
            entry.put(KEY_TIME, System.currentTimeMillis());
            handler.obtainMessage(MSG_ENQUEUE, entry).sendToTarget();
        } catch (JSONException e) {
            // On a JSONException the event is not queued at all; it is only logged when
            // Reporter.isDebug() is true.
            if (Reporter.isDebug()) {
                Log.i(StringDecoder.decode(""), e.toString());
            }
        }
    }

    // now: send at once; otherwise at the end of the config's interval.
    void postFlush(boolean now) {
        // Removing the pending flush first keeps at most one flush queued. For example, with an
        // interval of 60000 ms, postFlush(false) at 0 and again at 30000 ms sends once, at 90000
        // ms.
        handler.removeMessages(MSG_FLUSH);
        if (now) {
            handler.sendEmptyMessage(MSG_FLUSH);
        } else {
            handler.sendEmptyMessageDelayed(MSG_FLUSH, config.getIntervalMillis());
        }
    }

    void postIdle() {
        handler.sendEmptyMessage(MSG_IDLE);
    }

    private void add(JSONObject entry) {
        JSONArray entries = read();
        entries.put(entry);
        int limit = config.getMaxEntries();
        JSONArray kept = entries;
        // A limit of zero or below keeps all entries. Otherwise only the newest limit entries
        // stay; for example, limit 3 with 4 entries copies indices 1 to 3 and drops the oldest.
        if (limit > 0 && entries.length() > limit) {
            kept = new JSONArray();
            for (int i = entries.length() - limit; i < entries.length(); i++) {
                kept.put(entries.opt(i));
            }
        }
        write(kept);
    }

    private void flush() {
        JSONArray entries = read();
        if (entries.length() == 0) {
            return;
        }
        ArrayList<ResourceDescriptor> params = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            // Array items that are not JSON objects are left out of the upload.
            if (entry == null) {
                continue;
            }
            ResourceDescriptor descriptor = new ResourceDescriptor();
            descriptor.type = entry.optString(KEY_TYPE);
            descriptor.path = entry.optString(KEY_PATH);
            descriptor.value = entry.optString(KEY_VALUE);
            params.add(descriptor);
        }
        String clientId = AppIdentity.getIdentity(AppContextHolder.getContext());
        // A non-empty default host selects the encrypted upload.
        boolean encrypted = !TextUtils.isEmpty(config.getDefaultHost());
        boolean success = new RequestSender(config, false, clientId, params, encrypted).sendRequest();
        if (success) {
            // Events queued while the upload ran stay for the next one.
            JSONArray current = read();
            JSONArray rest = new JSONArray();
            // Skips as many entries as were read before the upload, so only the front entries that
            // were sent get dropped.
            for (int i = entries.length(); i < current.length(); i++) {
                rest.put(current.opt(i));
            }
            write(rest);
        }
        // Called on both success and failure. After a failure the file is unchanged, so the same
        // events go out on the next flush.
        config.onSyncFinished(success);
    }

    private void dropExpired() {
        long maxAge = config.getMaxAgeMillis();
        if (maxAge == -1) {
            return;
        }
        JSONArray entries = read();
        JSONArray kept = new JSONArray();
        long now = System.currentTimeMillis();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            // An entry without a time reads as 0, so its age is the current time itself. For
            // example, with maxAge 86400000, an entry stamped two days ago is dropped.
            if (entry != null && now - entry.optLong(KEY_TIME) <= maxAge) {
                kept.put(entry);
            }
        }
        if (kept.length() != entries.length()) {
            write(kept);
        }
    }

    private JSONArray read() {
        if (!file.exists()) {
            return new JSONArray();
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // A read may return fewer bytes than asked for, so the loop goes on until the buffer
            // of file length is full or the stream ends.
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int count;
            while (offset < bytes.length && (count = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += count;
            }
            return new JSONArray(new String(bytes, 0, offset, "UTF-8"));
        } catch (IOException | JSONException e) {
            if (Reporter.isDebug()) {
                Log.i(StringDecoder.decode(""), e.toString());
            }
            // Unreadable or malformed content reads as empty, and the next add then replaces the
            // file with an array holding only its new entry.
            return new JSONArray();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void write(JSONArray entries) {
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates the file, so each write replaces the whole queue.
            out = new FileOutputStream(file);
            out.write(entries.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            if (Reporter.isDebug()) {
                Log.i(StringDecoder.decode(""), e.toString());
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private final class QueueHandler extends Handler {
        QueueHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // A RuntimeException from one message is printed and swallowed, so the worker thread
            // keeps handling later messages.
            try {
                if (msg.what == MSG_ENQUEUE) {
                    add((JSONObject) msg.obj);
                } else if (msg.what == MSG_FLUSH) {
                    flush();
                } else if (msg.what == MSG_IDLE) {
                    dropExpired();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}

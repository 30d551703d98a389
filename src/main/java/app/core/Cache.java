/*
 * Keeps events as JSON lines in a file under getFilesDir named by the endpoint's hashCode. store
 * appends, load reads everything back, and clear deletes the file. I/O failures are swallowed.
 * Every method synchronizes on the instance, so writes and reads only stay apart when callers
 * share one Cache.
 */
package app.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The batch of events waiting for upload, one file per endpoint with one event a line, so that a
 * batch outlives the process until it is sent.
 */
public class Cache {
    private final Context context;

    public Cache(Context context) {
        this.context = context;
    }

    private File fileOf(String endpoint) {
        return new File(context.getFilesDir(), String.valueOf(endpoint.hashCode()));
    }

    /**
     * Append mode adds to the existing batch. A failed write drops the event without notice.
     */
    public synchronized void store(String endpoint, JSONObject object) {
        FileWriter writer = null;
        try {
            writer = new FileWriter(fileOf(endpoint), true);
            writer.write(object.toString());
            writer.write('\n');
        } catch (IOException e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public synchronized JSONArray load(String endpoint) {
        File file = fileOf(endpoint);
        if (!file.exists()) {
            return null;
        }
        JSONArray events = new JSONArray();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                try {
                    // A line that is not valid JSON, such as a half-written one, is skipped
                    // instead of failing the whole batch.
                    events.put(new JSONObject(line));
                } catch (JSONException e) {
                }
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        // A null result means there is nothing to send: no file, a read error, or no valid line.
        return events.length() > 0 ? events : null;
    }

    public synchronized void clear(String endpoint) {
        fileOf(endpoint).delete();
    }
}

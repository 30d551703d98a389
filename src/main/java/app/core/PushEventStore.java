/*
 * Persists per-event push state in one SharedPreferences file, storing each field under the event
 * id, an underscore and the field name. The singleton must receive init with a Context before any
 * read or write, because the preferences reference stays null until then. Reads return 0, 0 or
 * null for absent keys. Writes commit synchronously and are refused unless the current thread's
 * name starts with "remote", the name passed to the thread factory of the shared executor.
 * clearEvent queues its removals on that same executor.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class PushEventStore {
    private static PushEventStore instance;
    /**
     * A single worker thread, so queued tasks run one at a time in submission order.
     */
    static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactoryImpl("remote"));
    private SharedPreferences preferences;
    /**
     * Field suffixes that buildKey joins to an event id; for example, event "42" with keyPrimary
     * gives the key "42_apt".
     */
    static String keyPrimary = "apt";
    static String keySecondary = "lpt";
    static String keyTertiary = "fot";
    static String keyQuaternary = "lct";
    static String isShownKey = "is_shown";
    static String isClickedKey = "is_clicked";
    static String isClearKey = "is_clear";
    static String clearTypeKey = "clear_type";
    static String filePathKey = "file_path";
    static String imagePathKey = "image_path";
    static String imageUrlKey = "image_url";
    static String bigPicturePathKey = "bigpicture_path";
    static String bigPictureUrlKey = "bigpicture_url";
    static String alreadyParseKey = "already_parse";
    static String alreadyDownloadKey = "already_download";
    static String messageDstUserKey = "message_dst_user";

    /**
     * Creates the instance at most once under the class lock. init must still be called separately
     * before the store is usable.
     */
    static PushEventStore getInstance() {
        if (instance == null) {
            synchronized (PushEventStore.class) {
                if (instance == null) {
                    instance = new PushEventStore();
                }
            }
        }
        return instance;
    }

    private PushEventStore() {
    }

    /**
     * Only the first Context is used; later calls do nothing once preferences is set. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    void init(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("push_event_status", 0);
        }
    }

    private String buildKey(String eventId, String field) {
        return eventId + "_" + field;
    }

    long getLong(String eventId, String field) {
        String key = this.buildKey(eventId, field);
        // Before init this throws NullPointerException, because preferences is still null; every
        // other accessor has the same precondition.
        return this.preferences.getLong(key, 0L);
    }

    int getInt(String eventId, String field) {
        String key = this.buildKey(eventId, field);
        return this.preferences.getInt(key, 0);
    }

    String getString(String eventId, String field) {
        String key = this.buildKey(eventId, field);
        return this.preferences.getString(key, null);
    }

    // Writes are only accepted from threads of the "remote" executor.
    boolean putValue(String eventId, String field, Object value) {
        // An off-executor write, or a null thread name, is reported through EventDispatcher2 and
        // returns false without touching storage.
        String threadName = Thread.currentThread().getName();
        if (threadName == null || !threadName.startsWith("remote")) {
            EventDispatcher2.notifyError("Opa", "Illegal pool name: " + threadName);
            return false;
        }
        String key = this.buildKey(eventId, field);
        // Dispatches on the boxed type to the matching typed put. Any other type, including null,
        // returns false and stores nothing. Each branch commits synchronously, so the result
        // reflects the disk write.
        if (value instanceof Integer) {
            return this.preferences.edit().putInt(key, ((Integer) value).intValue()).commit();
        }
        if (value instanceof Boolean) {
            return this.preferences.edit().putBoolean(key, ((Boolean) value).booleanValue()).commit();
        }
        if (value instanceof Float) {
            return this.preferences.edit().putFloat(key, ((Float) value).floatValue()).commit();
        }
        if (value instanceof Long) {
            return this.preferences.edit().putLong(key, ((Long) value).longValue()).commit();
        }
        if (value instanceof String) {
            return this.preferences.edit().putString(key, (String) value).commit();
        }
        return false;
    }

    /**
     * Writes every pair through one editor and a single commit, so all pairs land together, with
     * fields[j] matched to values[j]. Null arrays or arrays of unequal length return false before
     * anything is written.
     */
    boolean putValues(String eventId, String[] fields, Object[] values) {
        String threadName = Thread.currentThread().getName();
        if (threadName == null || !threadName.startsWith("remote")) {
            EventDispatcher2.notifyEventEnd("OPA", "Illegal pool name: " + threadName);
            return false;
        }
        if (fields == null || values == null) {
            return false;
        }
        if (fields.length != values.length) {
            return false;
        }
        int i = fields.length;
        SharedPreferences.Editor editor = this.preferences.edit();
        for (int j = 0; j < i; j++) {
            String key = buildKey(eventId, fields[j]);
            Object value = values[j];
            // Values of unsupported types are skipped without failing the batch, so commit can
            // still return true.
            if ((value instanceof Integer)) {
                editor.putInt(key, ((Integer) value).intValue());
            } else if ((value instanceof Boolean)) {
                editor.putBoolean(key, ((Boolean) value).booleanValue());
            } else if ((value instanceof Float)) {
                editor.putFloat(key, ((Float) value).floatValue());
            } else if ((value instanceof Long)) {
                editor.putLong(key, ((Long) value).longValue());
            } else if ((value instanceof String)) {
                editor.putString(key, (String) value);
            }
        }
        return editor.commit();
    }

    /**
     * Queues the removals on the executor and returns at once. They run after any writes already
     * queued there, and the result of the commit is not reported to the caller.
     */
    void clearEvent(final String eventId) {
        executor.execute(new Runnable() {
            public void run() {
                SharedPreferences.Editor editor = PushEventStore.this.preferences.edit();
                editor.remove(PushEventStore.this.buildKey(eventId, PushEventStore.keyPrimary));
                editor.remove(PushEventStore.this.buildKey(eventId, PushEventStore.keySecondary));
                editor.remove(PushEventStore.this.buildKey(eventId, PushEventStore.keyQuaternary));
                editor.remove(PushEventStore.this.buildKey(eventId, PushEventStore.isShownKey));
                editor.remove(PushEventStore.this.buildKey(eventId, PushEventStore.isClickedKey));
                editor.remove(PushEventStore.this.buildKey(eventId, PushEventStore.messageDstUserKey));
                editor.commit();
            }
        });
    }
}

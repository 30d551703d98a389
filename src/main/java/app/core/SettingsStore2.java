/*
 * Key-value settings store that puts one in-memory HashMap per value type in front of
 * SharedPreferences. The put methods update the cache at once and queue the disk write to
 * AsyncPrefsWriter, a Handler on its own HandlerThread. The PrefKey and saveX methods instead
 * commit on the caller's thread, then reopen the PREFS_NAME file and tell the writer to switch to
 * it. Reads check the cache, then the preferences file, and the fallback readers also check app
 * resources named after the key. One instance is created lazily by Factory through double-checked
 * locking.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingsStore2 {

    /**
     * Volatile makes sure a thread passing Factory's unsynchronized first check sees a fully
     * constructed instance.
     */
    private static volatile SettingsStore2 instance;
    private static boolean initialized;
    public static final String PREFS_FILE_NAME = StringDecoder.decode("");
    public static final String SEPARATOR = StringDecoder.decode("");
    public static final String TYPE_BOOLEAN = StringDecoder.decode("");
    public static final String TYPE_DEFAULT = StringDecoder.decode("");
    public static final String TYPE_INTEGER = StringDecoder.decode("");
    public static final String TYPE_STRING = StringDecoder.decode("");
    public static final String PREFS_NAME = StringDecoder.decode("");
    public static final Factory FACTORY = new Factory(null);
    /**
     * A key stays cached once read or written. A null stored under it means "known absent", which
     * changes what hasKey and the getters return.
     */
    private final HashMap<String, Long> longValues = new HashMap<>();
    private final HashMap<String, Integer> intValues = new HashMap<>();
    private final HashMap<String, String> stringValues = new HashMap<>();
    private final HashMap<String, Boolean> booleanValues = new HashMap<>();
    /**
     * This field is replaced by reloadPrefs after every synchronous save. The first file opened
     * uses its own decoded name, while reloadPrefs opens PREFS_NAME.
     */
    private SharedPreferences prefs;
    private final AsyncPrefsWriter writer;

    private SettingsStore2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(""), 0);
        this.prefs = sharedPreferences;
        String threadName = StringDecoder.decode("");
        // The worker thread runs queued writes one at a time, in the order they were sent, and off
        // the caller's thread.
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        Object marker = AsyncPrefsWriter.MARKER;
        Looper looper = thread.getLooper();
        SharedPreferences prefs = this.prefs;
        writer = new AsyncPrefsWriter(looper, prefs);
    }

    public SettingsStore2(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public static final SettingsStore2 getInstance() {
        return instance;
    }

    public static final void setInstance(SettingsStore2 settings) {
        SettingsStore2.instance = settings;
    }

    public static final void setInitialized(boolean initialized) {
        SettingsStore2.initialized = initialized;
    }

    /**
     * The caches are checked in the order long, int, string, boolean, and the first one holding
     * the key decides. For example, after getString("k", null) misses and caches null, hasKey("k")
     * returns false without consulting prefs.
     */
    public final boolean hasKey(String key) {
        if (longValues.containsKey(key)) {
            return longValues.get(key) != null;
        }
        if (intValues.containsKey(key)) {
            return intValues.get(key) != null;
        }
        if (stringValues.containsKey(key)) {
            return stringValues.get(key) != null;
        }
        if (booleanValues.containsKey(key)) {
            return booleanValues.get(key) != null;
        }
        return prefs.contains(key);
    }

    /**
     * The cache is updated before the write is queued, so reads on this instance see the value
     * before the background commit finishes.
     */
    public final SettingsStore2 putBoolean(String key, boolean value) {
        booleanValues.put(key, value);
        writer.queuePutBoolean(key, value);
        return this;
    }

    /**
     * On a miss, the value from prefs is cached, including the default when the key is absent. So
     * getBoolean("k", true) followed by getBoolean("k", false) returns true both times.
     */
    public final boolean getBoolean(String key, boolean defaultValue) {
        if (booleanValues.containsKey(key)) {
            Boolean cached = booleanValues.get(key);
            return cached != null ? cached.booleanValue() : defaultValue;
        }
        boolean value = prefs.getBoolean(key, defaultValue);
        booleanValues.put(key, value);
        return value;
    }

    public final SettingsStore2 putInt(String key, int value) {
        intValues.put(key, value);
        writer.queuePutInt(key, value);
        return this;
    }

    /**
     * Same caching rule as getBoolean: the first default passed for an absent key sticks for later
     * calls.
     */
    public final int getInt(String key, int defaultValue) {
        if (intValues.containsKey(key)) {
            Integer cached = intValues.get(key);
            return cached != null ? cached.intValue() : defaultValue;
        }
        int value = prefs.getInt(key, defaultValue);
        intValues.put(key, value);
        return value;
    }

    public final SettingsStore2 putLong(String key, long value) {
        longValues.put(key, value);
        writer.queuePutLong(key, value);
        return this;
    }

    public final long getLong(String key, long defaultValue) {
        if (longValues.containsKey(key)) {
            Long cached = longValues.get(key);
            return cached != null ? cached.longValue() : defaultValue;
        }
        long value = prefs.getLong(key, defaultValue);
        longValues.put(key, value);
        return value;
    }

    public final SettingsStore2 putString(String key, String value) {
        stringValues.put(key, value);
        writer.queuePutString(key, value);
        return this;
    }

    /**
     * If the default is null and the key is absent, null is cached. Later calls then return
     * whatever default they pass.
     */
    public final String getString(String key, String defaultValue) {
        if (stringValues.containsKey(key)) {
            String cached = stringValues.get(key);
            return cached == null ? defaultValue : cached;
        }
        String value = prefs.getString(key, defaultValue);
        stringValues.put(key, value);
        return value;
    }

    /**
     * 保存String
     * @param key
     * @param value
     */
    public final void putStringForKey(PrefKey key, String value) {
        // A null PrefKey, or one whose base key is null, passes a null key through to saveString.
        saveString(baseKeyOf(key), value);
    }

    /**
     * 获取 IntForKey
     * @param key
     * @return
     */
    public final int readIntForKey(PrefKey key) {
        // A null key gives 0. Otherwise the stored value is used, then an integer resource, then
        // 0.
        return readIntFallback(baseKeyOf(key), 0);
    }

    /**
     * 保存Int
     * @param key
     * @param value
     */
    public final void putIntForKey(PrefKey key, int value) {
        saveInt(baseKeyOf(key), value);
    }

    @SuppressLint("CommitPrefEdits")
    private final void saveInt(String key, int value) {
        // This write skips the async queue. The cache is set, then commitEditor blocks for the
        // commit and reloads prefs.
        intValues.put(key, value);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        commitEditor(editor);
    }

    /**
     * 获取 String
     * @param key
     * @return
     */
    public final String getIntForKey(PrefKey key) {
        // Despite the name, this reads a string, falling back to a string resource and then to
        // PrefDefaults' default string.
        return readStringFallback(baseKeyOf(key), PrefDefaults.INSTANCE.getDefaultString());
    }

    private final void reloadPrefs(Context context) {
        // The context argument is ignored. The file always comes from AppHolder's context and
        // PREFS_NAME.
        SharedPreferences sharedPreferences = AppHolder.services.getContext().getSharedPreferences(PREFS_NAME, 0);
        prefs = sharedPreferences;
        // The writer switches only when its message 1 is handled, so writes queued before this
        // call still go to the old prefs object.
        writer.switchPrefs(prefs);
    }

    private final String baseKeyOf(PrefKey key) {
        return key != null ? key.getBaseKey() : null;
    }

    /**
     * 获取Int,没保存过指定值,读取资源中的值,都没有则返回默认值
     * @param key
     * @param defaultValue 默认值
     * @return
     */
    private final int readIntFallback(String key, int defaultValue) {
        // A null key returns 0 regardless of defaultValue.
        if (key == null) {
            return 0;
        }
        if (hasKey(key)) {
            return getInt(key, defaultValue);
        }
        Object resourceValue = readResource(AppHolder.services.getContext(), key);
        // A resource of another type, such as a boolean with the same name, falls through to
        // defaultValue.
        return resourceValue instanceof Integer ? ((Integer) resourceValue).intValue() : defaultValue;
    }

    /**
     * 获取String,没保存过指定值,读取资源中的值,都没有则返回默认值
     * @param key
     * @param defaultValue 默认值
     * @return
     */
    public final String readStringFallback(String key, String defaultValue) {
        if (key == null) {
            // A null key returns null, not defaultValue.
            return null;
        }
        if (hasKey(key)) {
            return getString(key, defaultValue);
        }
        Object resourceValue = readResource(AppHolder.services.getContext(), key);
        return resourceValue instanceof String ? (String) resourceValue : defaultValue;
    }

    /**
     * 保存String
     * @param key
     * @param value
     */
    @SuppressLint("CommitPrefEdits")
    public final void saveString(String key, String value) {
        stringValues.put(key, value);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        commitEditor(editor);
    }

    private final void commitEditor(SharedPreferences.Editor editor) {
        // commit blocks until the write is on disk, so the reload that follows sees the new value.
        editor.commit();
        reloadPrefs(AppHolder.services.getContext());
    }

    // 依次按整数、字符串、布尔资源查找同名资源
    private final Object readResource(Context context, String key) {
        // The key is prefixed with the package name and a decoded separator. getIdentifier is
        // later given a null package, so that package must already be part of the name.
        String resourceName = AppHolder.services.getContext().getPackageName() + StringDecoder.decode("") + key;
        Resources resources = context.getResources();
        Object result = null;
        try {
            int integerId = resources.getIdentifier(resourceName, StringDecoder.decode(""), null);
            // getIdentifier returns 0 when nothing matches, so a positive id means the resource
            // exists. The integer type is tried first, then string, then bool.
            if (integerId > 0) {
                result = resources.getInteger(integerId);
            } else {
                int stringId = resources.getIdentifier(resourceName, StringDecoder.decode(""), null);
                if (stringId > 0) {
                    result = context.getString(stringId);
                } else {
                    int boolId = resources.getIdentifier(resourceName, StringDecoder.decode(""), null);
                    if (boolId > 0) {
                        result = resources.getBoolean(boolId);
                    }
                }
            }
        } catch (Exception e) {
            // Lookup failures are printed and swallowed, and the method then returns null.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 读取一个标志，使用布尔值保存状态
     * @param namespace 命名空间
     * @param key 标志 key
     * @return
     */
    public final boolean getFlag(String namespace, String key, boolean defaultValue) {
        // The stored boolean key is namespace, a decoded separator and key joined together. It
        // goes through the same cache and async queue as putBoolean.
        return getBoolean(namespace + StringDecoder.decode("") + key, defaultValue);
    }

    public final void setFlag(String namespace, String key, boolean value) {
        putBoolean(namespace + StringDecoder.decode("") + key, value);
    }

    /**
     * A Handler bound to the store's worker looper, so handleMessage runs there for each queued
     * message in order.
     */
    static final class AsyncPrefsWriter extends Handler {
        private static final String KEY = StringDecoder.decode("");
        private static final String VALUE = StringDecoder.decode("");
        public static final Marker MARKER = new Marker(null);
        /**
         * pendingPrefs is set on the caller's thread and copied into prefs only when message 1 is
         * handled on the worker thread.
         */
        private SharedPreferences pendingPrefs;
        private SharedPreferences prefs;

        /**
         * 关于执行线程的问题，必须指定 looper，指定了执行队列的线程
         * @param looper
         */
        public AsyncPrefsWriter(Looper looper, SharedPreferences prefs) {
            super(looper);
            this.prefs = prefs;
        }

        public final void switchPrefs(SharedPreferences newPrefs) {
            pendingPrefs = newPrefs;
            sendEmptyMessage(1);
        }

        /**
         * 执行队列任务
         * @param msg
         */
        @Override
        @SuppressLint("ApplySharedPref")
        public void handleMessage(Message msg) {
            // 1: 切换 SharedPreferences; 2: 删除; 3: Long; 4: Int; 5: String; 6: Boolean
            if (msg.what == 1) {
                this.prefs = pendingPrefs;
            } else {
                // Writes that arrive before any prefs object is set are dropped.
                if (this.prefs == null) {
                    return;
                }
                Bundle data = msg.getData();
                if (data != null) {
                    String key = data.getString(KEY);
                    // Messages with a null or empty key are ignored.
                    if (!TextUtils.isEmpty(key)) {
                        int what = msg.what;
                        try {
                            if (what == 2) {
                                prefs.edit().remove(key).commit();
                            } else if (what == 3) {
                                long value = data.getLong(VALUE);
                                prefs.edit().putLong(key, value).commit();
                            } else if (what == 4) {
                                int value = data.getInt(VALUE);
                                prefs.edit().putInt(key, value).commit();
                            } else if (what == 5) {
                                String value = data.getString(VALUE);
                                prefs.edit().putString(key, value).commit();
                            } else if (what == 6) {
                                boolean value = data.getBoolean(VALUE);
                                prefs.edit().putBoolean(key, value).commit();
                            }
                        } catch (Exception e) {
                            // A failed commit is printed and dropped, while the in-memory cache
                            // keeps the new value.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        /**
         * 添加更新Long数据
         * @param key
         * @param value
         */
        public final void queuePutLong(String key, long value) {
            // Each queue method packs the key and value into a Bundle under KEY and VALUE. The
            // what code (3 long, 4 int, 5 string, 6 boolean) selects the branch in handleMessage.
            Message message = new Message();
            message.what = 3;
            Bundle bundle = new Bundle();
            bundle.putString(KEY, key);
            bundle.putLong(VALUE, value);
            message.setData(bundle);
            sendMessage(message);
        }

        /**
         * 添加更新Int数据
         * @param key
         * @param value
         */
        public final void queuePutInt(String key, int value) {
            Message message = new Message();
            message.what = 4;
            Bundle bundle = new Bundle();
            bundle.putString(KEY, key);
            bundle.putInt(VALUE, value);
            message.setData(bundle);
            sendMessage(message);
        }

        /**
         * 添加更新String数据
         * @param key
         * @param value
         */
        public final void queuePutString(String key, String value) {
            Message message = new Message();
            message.what = 5;
            Bundle bundle = new Bundle();
            bundle.putString(KEY, key);
            bundle.putString(VALUE, value);
            message.setData(bundle);
            sendMessage(message);
        }

        /**
         * 添加更新Boolean数据
         * @param key
         * @param value
         */
        public final void queuePutBoolean(String key, boolean value) {
            Message message = new Message();
            message.what = 6;
            Bundle bundle = new Bundle();
            bundle.putString(KEY, key);
            bundle.putBoolean(VALUE, value);
            message.setData(bundle);
            sendMessage(message);
        }

        public static final class Marker {
            private Marker() {
            }

            public Marker(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private final void setInitialized(boolean initialized) {
            SettingsStore2.setInitialized(initialized);
        }

        /**
         * 创建
         */
        public final SettingsStore2 getSettings() {
            // Uses the AppHolder context, so that holder must be set up before the first call.
            return SettingsStore2.FACTORY.getOrCreateSettings(AppHolder.services.getContext());
        }

        public final SettingsStore2 getOrCreateSettings(Context context) {
            // The first read is unsynchronized for speed. The read is repeated under the Factory's
            // lock so that two racing threads create only one instance.
            SettingsStore2 settings = SettingsStore2.getInstance();
            if (settings == null) {
                synchronized (this) {
                    settings = SettingsStore2.getInstance();
                    if (settings == null) {
                        settings = new SettingsStore2(context, null);
                        SettingsStore2.setInstance(settings);
                        // initialized is set only after the new instance has been published
                        // through setInstance.
                        SettingsStore2.FACTORY.setInitialized(true);
                    }
                }
            }
            return settings;
        }
    }
}

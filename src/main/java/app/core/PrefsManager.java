/*
 * Process-wide singleton that wraps one PrefsStore and offers typed getters and setters for six
 * values: an enabled flag, count, limit, scale, level and order. init must be called with a
 * Context first, because it builds the store and passes keyToken as its second argument. Before
 * init, each getter returns false or zero, while each setter calls the store directly and so needs
 * init to have run.
 */
package app.core;

import android.content.Context;

public class PrefsManager {
    /**
     * Each key string is resolved once, during class initialisation, through StringDecoder.decode.
     */
    private static final String keyToken = StringDecoder.decode("");
    private static final String keyEnabled = StringDecoder.decode("");
    private static final String keyCount = StringDecoder.decode("");
    private static final String keyLimit = StringDecoder.decode("");
    private static final String keyScale = StringDecoder.decode("");
    private static final String keyLevel = StringDecoder.decode("");
    private static final String keyOrder = StringDecoder.decode("");

    /**
     * Null until init runs; every later call to init replaces it with a new PrefsStore.
     */
    private PrefsStore store;

    public static PrefsManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches Holder, and class
     * initialisation runs that creation at most once, even when several threads call it.
     */
    static class Holder {
        private static PrefsManager INSTANCE = new PrefsManager();
    }

    public void init(Context ctx) {
        store = new PrefsStore(ctx, keyToken);
    }

    /**
     * Writes through putBoolean2; if init has not run, store is null and this throws
     * NullPointerException.
     */
    public void setEnabled(boolean enabled) {
        store.putBoolean2(keyEnabled, enabled);
    }

    /**
     * Thanks to the null check, callers can read before init and get false instead of an
     * exception.
     */
    public boolean isEnabled() {
        return store != null ? store.getBoolean(keyEnabled, false) : false;
    }

    public void setCount(int count) {
        store.putInt2(keyCount, count);
    }

    /**
     * Returns 0 both when no count has been stored (0 is the default passed in) and when init has
     * not run yet.
     */
    public int getCount() {
        return store != null ? store.getInt(keyCount, 0) : 0;
    }

    public void setLimit(int limit) {
        store.putInt2(keyLimit, limit);
    }

    public int getLimit() {
        return store != null ? store.getInt(keyLimit, 0) : 0;
    }

    /**
     * Stored as a float; getScale passes 0.0F as the default and also returns 0.0F before init.
     */
    public void setScale(float scale) {
        store.putFloat2(keyScale, scale);
    }

    public float getScale() {
        return store != null ? store.getFloat(keyScale, 0.0F) : 0.0F;
    }

    public void setLevel(int level) {
        store.putInt2(keyLevel, level);
    }

    public int getLevel() {
        return store != null ? store.getInt(keyLevel, 0) : 0;
    }

    public void setOrder(int order) {
        store.putInt2(keyOrder, order);
    }

    public int getOrder() {
        return store != null ? store.getInt(keyOrder, 0) : 0;
    }
}

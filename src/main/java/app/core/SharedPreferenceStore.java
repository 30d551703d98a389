/*
 * Maps every PreferenceStore accessor onto one SharedPreferences file. Plain keys such as "url"
 * hold a single value, and slot keys append "_" and the index, so writeUrlAt(2, u) stores "url_2".
 * Integers are stored with putLong and read back with an (int) cast. Missing numbers read 0 and
 * missing strings read null. Each write is its own edit with apply, so several writes to one slot
 * are separate commits: readers in this process see them at once, and they reach disk later.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad SDK's default PreferenceStore, on the host's SharedPreferences: each value under its
 * name, a slot's values under the name and the slot id. Numbers are kept as longs.
 */
public final class SharedPreferenceStore implements PreferenceStore {

    /**
     * Fixed at construction and the store's only state, so two instances built from the same
     * package in one process read and write the same values.
     */
    private final SharedPreferences preferences;

    public SharedPreferenceStore(Context context) {
        // For package p the file is named p.ad_sdk; MODE_PRIVATE keeps it to this app's uid.
        this.preferences = context.getSharedPreferences(context.getPackageName() + ".ad_sdk", Context.MODE_PRIVATE);
    }

    @Override
    public int readCode() {
        // Stored as a long by writeCode, so the cast is exact for any value written as an int; a
        // long outside int range under this key keeps only its low 32 bits, so 4294967297 reads as
        // 1.
        return (int) preferences.getLong("code", 0L);
    }

    @Override
    public int readCodeAt(int index) {
        // The key is "code_" plus the index, so index 0 reads "code_0" and a negative index just
        // gives a key such as "code_-1".
        return (int) preferences.getLong("code" + "_" + index, 0L);
    }

    @Override
    public long readTimestampAt(int index) {
        // Returns 0 when the key was never written, which callers can't tell apart from a stored
        // 0.
        return preferences.getLong("timestamp" + "_" + index, 0L);
    }

    @Override
    public void clear() {
        // Removes every key in the file, plain and slot keys alike; clearAt removes only one slot.
        preferences.edit().clear().apply();
    }

    @Override
    public long readExpiresAt(int index) {
        return preferences.getLong("expires" + "_" + index, 0L);
    }

    @Override
    public long readSizeAt(int index) {
        return preferences.getLong("size" + "_" + index, 0L);
    }

    @Override
    public long readTimestamp() {
        return preferences.getLong("timestamp", 0L);
    }

    @Override
    public long readDurationAt(int index) {
        return preferences.getLong("duration" + "_" + index, 0L);
    }

    @Override
    public String readUrl() {
        return preferences.getString("url", null);
    }

    @Override
    public String readUrlAt(int index) {
        return preferences.getString("url" + "_" + index, null);
    }

    @Override
    public void writeTimestampAt(int index, long value) {
        preferences.edit().putLong("timestamp" + "_" + index, value).apply();
    }

    @Override
    public void clearAt(int index) {
        // One editor collects all removals, so the slot goes in a single apply. The suffix test
        // needs the underscore: clearAt(3) removes "url_3", "count_3" and "flag1_3" but not
        // "url_13" or the plain "url".
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            if (key.endsWith("_" + index)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    @Override
    public long readFlag1() {
        return preferences.getLong("flag1", 0L);
    }

    @Override
    public long readFlag1At(int index) {
        return preferences.getLong("flag1" + "_" + index, 0L);
    }

    @Override
    public int readLevelAt(int index) {
        return (int) preferences.getLong("level" + "_" + index, 0L);
    }

    @Override
    public long readFlag2() {
        return preferences.getLong("flag2", 0L);
    }

    @Override
    public void writeExpiresAt(int index, long value) {
        preferences.edit().putLong("expires" + "_" + index, value).apply();
    }

    @Override
    public long readFlag3() {
        return preferences.getLong("flag3", 0L);
    }

    @Override
    public String readPathAt(int index) {
        return preferences.getString("path" + "_" + index, null);
    }

    @Override
    public void writeSizeAt(int index, long value) {
        preferences.edit().putLong("size" + "_" + index, value).apply();
    }

    @Override
    public void writeUrlAt(int index, String value) {
        // Passing null removes the entry, as SharedPreferences treats a null putString like
        // remove, so readUrlAt returns null again.
        preferences.edit().putString("url" + "_" + index, value).apply();
    }

    @Override
    public void writeTimestamp(long value) {
        // Plain key, independent of every "timestamp_" slot entry.
        preferences.edit().putLong("timestamp", value).apply();
    }

    @Override
    public void writeUrl(String value) {
        preferences.edit().putString("url", value).apply();
    }

    @Override
    public int readLevel() {
        return (int) preferences.getLong("level", 0L);
    }

    @Override
    public int readCountAt(int index) {
        return (int) preferences.getLong("count" + "_" + index, 0L);
    }

    @Override
    public long readFlag2At(int index) {
        return preferences.getLong("flag2" + "_" + index, 0L);
    }

    @Override
    public String readHashAt(int index) {
        return preferences.getString("hash" + "_" + index, null);
    }

    @Override
    public String readPath() {
        return preferences.getString("path", null);
    }

    @Override
    public void writeCode(int value) {
        // The int widens to a long to match readCode's getLong; a value stored with putInt would
        // make getLong throw ClassCastException.
        preferences.edit().putLong("code", value).apply();
    }

    @Override
    public void writeCodeAt(int index, int value) {
        preferences.edit().putLong("code" + "_" + index, value).apply();
    }

    @Override
    public void writeDurationAt(int index, long value) {
        preferences.edit().putLong("duration" + "_" + index, value).apply();
    }

    @Override
    public void writePathAt(int index, String value) {
        preferences.edit().putString("path" + "_" + index, value).apply();
    }

    @Override
    public void writeFlag1(long value) {
        preferences.edit().putLong("flag1", value).apply();
    }

    @Override
    public void writePath(String value) {
        preferences.edit().putString("path", value).apply();
    }

    @Override
    public long readFlag4() {
        return preferences.getLong("flag4", 0L);
    }

    @Override
    public void writeLevel(int value) {
        preferences.edit().putLong("level", value).apply();
    }

    @Override
    public void writeLevelAt(int index, int value) {
        preferences.edit().putLong("level" + "_" + index, value).apply();
    }

    @Override
    public void writeFlag1At(int index, long value) {
        preferences.edit().putLong("flag1" + "_" + index, value).apply();
    }

    @Override
    public void writeHashAt(int index, String value) {
        preferences.edit().putString("hash" + "_" + index, value).apply();
    }

    @Override
    public void writeFlag2(long value) {
        preferences.edit().putLong("flag2", value).apply();
    }

    @Override
    public void writeHash(String value) {
        preferences.edit().putString("hash", value).apply();
    }

    @Override
    public long readFlag3At(int index) {
        return preferences.getLong("flag3" + "_" + index, 0L);
    }

    @Override
    public String readHash() {
        return preferences.getString("hash", null);
    }

    @Override
    public String readTypeAt(int index) {
        return preferences.getString("type" + "_" + index, null);
    }

    @Override
    public void writeFlag2At(int index, long value) {
        preferences.edit().putLong("flag2" + "_" + index, value).apply();
    }

    @Override
    public int readCount() {
        return (int) preferences.getLong("count", 0L);
    }

    @Override
    public String readPackageAt(int index) {
        return preferences.getString("package" + "_" + index, null);
    }

    @Override
    public void writeFlag3At(int index, long value) {
        preferences.edit().putLong("flag3" + "_" + index, value).apply();
    }

    @Override
    public void writeTypeAt(int index, String value) {
        preferences.edit().putString("type" + "_" + index, value).apply();
    }

    @Override
    public void writeFlag3(long value) {
        preferences.edit().putLong("flag3", value).apply();
    }

    @Override
    public long readFlag4At(int index) {
        return preferences.getLong("flag4" + "_" + index, 0L);
    }

    @Override
    public String readType() {
        return preferences.getString("type", null);
    }

    @Override
    public void writeCount(int value) {
        preferences.edit().putLong("count", value).apply();
    }

    @Override
    public void writeCountAt(int index, int value) {
        preferences.edit().putLong("count" + "_" + index, value).apply();
    }

    @Override
    public void writeFlag4At(int index, long value) {
        preferences.edit().putLong("flag4" + "_" + index, value).apply();
    }

    @Override
    public void writePackageAt(int index, String value) {
        preferences.edit().putString("package" + "_" + index, value).apply();
    }

    @Override
    public void writeFlag4(long value) {
        preferences.edit().putLong("flag4", value).apply();
    }

    @Override
    public void writeType(String value) {
        // Plain "type" string; readType reads this key, and readTypeAt reads only the slot keys.
        preferences.edit().putString("type", value).apply();
    }

    @Override
    public void resetAt(int value) {
        // Writes value under the plain key "int", the one readInt returns; no slot key is touched.
        preferences.edit().putLong("int", value).apply();
    }

    @Override
    public int readInt() {
        return (int) preferences.getLong("int", 0L);
    }

    @Override
    public String readNameAt(int index) {
        return preferences.getString("name" + "_" + index, null);
    }

    @Override
    public void writeNameAt(int index, String value) {
        preferences.edit().putString("name" + "_" + index, value).apply();
    }

    @Override
    public void writeName(String value) {
        preferences.edit().putString("name", value).apply();
    }

    @Override
    public String readKindAt(int index) {
        return preferences.getString("kind" + "_" + index, null);
    }

    @Override
    public void writeKindAt(int index, String value) {
        preferences.edit().putString("kind" + "_" + index, value).apply();
    }

    @Override
    public int readKind() {
        // The plain "kind" key holds a number, while the slot "kind_i" keys hold strings; the keys
        // never coincide, so the two types don't clash.
        return (int) preferences.getLong("kind", 0L);
    }

    @Override
    public String readKeyAt(int index) {
        return preferences.getString("key" + "_" + index, null);
    }

    @Override
    public void writeKeyAt(int index, String value) {
        preferences.edit().putString("key" + "_" + index, value).apply();
    }

    @Override
    public String readLabel() {
        return preferences.getString("label", null);
    }

    @Override
    public void writeLabel(String value) {
        preferences.edit().putString("label", value).apply();
    }

    @Override
    public String readLabelAt(int index) {
        return preferences.getString("label" + "_" + index, null);
    }

    @Override
    public void writeLabelAt(int index, String value) {
        preferences.edit().putString("label" + "_" + index, value).apply();
    }

    @Override
    public long readMetaAt(int index) {
        return preferences.getLong("meta" + "_" + index, 0L);
    }

    @Override
    public void writeTime(int index, long value) {
        // Writes the slot key "time_"; "time_", "timestamp_" and "stamp_" are three separate
        // entries per slot.
        preferences.edit().putLong("time" + "_" + index, value).apply();
    }

    @Override
    public long readStampAt(int index) {
        return preferences.getLong("stamp" + "_" + index, 0L);
    }

    @Override
    public void writeStamp(int index, long value) {
        preferences.edit().putLong("stamp" + "_" + index, value).apply();
    }

    @Override
    public void writeExpires(int index, long value) {
        // Same key as writeExpiresAt, so either method updates the one slot value.
        preferences.edit().putLong("expires" + "_" + index, value).apply();
    }

    @Override
    public long readOffsetAt(int index) {
        return preferences.getLong("offset" + "_" + index, 0L);
    }

    @Override
    public void writeOffset(int index, long value) {
        preferences.edit().putLong("offset" + "_" + index, value).apply();
    }

    @Override
    public long readSize() {
        return preferences.getLong("size", 0L);
    }

    @Override
    public void writeSize(int index, long value) {
        // Same "size_" slot key as writeSizeAt; readSize reads the plain "size" key instead.
        preferences.edit().putLong("size" + "_" + index, value).apply();
    }

    @Override
    public long readMarkAt(int index) {
        return preferences.getLong("mark" + "_" + index, 0L);
    }

    @Override
    public void writeMark(int index, long value) {
        // Slot key "mark_", which readMarkAt reads back, giving 0 if it is missing.
        preferences.edit().putLong("mark" + "_" + index, value).apply();
    }

    @Override
    public long readLongAt(int index) {
        return preferences.getLong("long" + "_" + index, 0L);
    }

    @Override
    public int readIntAt(int index) {
        return (int) preferences.getLong("int" + "_" + index, 0L);
    }

    @Override
    public int readFlagAt(int index) {
        // "flag_i" is separate from "flag1_i" through "flag4_i"; clearAt(i) removes all of them
        // because each ends with "_i".
        return (int) preferences.getLong("flag" + "_" + index, 0L);
    }

    @Override
    public void writeFlagAt(int index, int value) {
        preferences.edit().putLong("flag" + "_" + index, value).apply();
    }

    @Override
    public void writeCount(int index, long value) {
        // Both long overloads, writeCount(int, long) and writeCountAt(int, long), store "count_"
        // plus the index, the same entry that writeCountAt(int, int) writes; readCountAt casts it
        // back to an int.
        preferences.edit().putLong("count" + "_" + index, value).apply();
    }

    @Override
    public void writeCountAt(int index, long value) {
        preferences.edit().putLong("count" + "_" + index, value).apply();
    }
}

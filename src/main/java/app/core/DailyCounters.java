/*
 * Keeps one count per integer index that starts again from zero on each new calendar day, caching
 * counters in memory and persisting them as JSON through AppState.prefStore. loadCounter is the
 * single entry point: on first use of an index it reads the stored JSON, and on every call it
 * resets a counter whose saved year, month and day differ from today's. incrementCount is the only
 * path that writes back, so a reset caused only by getCount stays in memory until the next
 * increment. When prefStore is null, counts live only in the map for the life of this object.
 */
package app.core;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class DailyCounters {
    /**
     * Cache of loaded counters keyed by index; an entry is created once per index and then mutated
     * in place, so every caller sees the same instance.
     */
    private final HashMap<Integer, DailyCount> counters = new HashMap<>();

    public final void incrementCount(int index) {
        // loadCounter has already reset a counter from a previous day; this second check covers
        // the date changing between that check and this one.
        DailyCount counter = loadCounter(index);
        final Calendar 
                date =Calendar.getInstance();
        if (counter.getYear() != date.get(Calendar.YEAR)
                || counter.getMonth() != date.get(Calendar.MONTH)
                || counter.getDay() != date.get(Calendar.DAY_OF_MONTH)) {
            counter.resetToToday();
        }

        // The day's first increment goes from 0 to 1 because resetToToday zeroes the count.
        counter.setCount(counter.getCount() + 1);

        final String 
                json =counter.toJson();
        // toJson returns null on a JSON failure; the write is then skipped and the new count
        // exists only in memory.
        if (json != null && AppState.prefStore != null) {
            AppState.prefStore.writeKeyAt(index, json);
        }
    }

    public final int getCount(int index) {
        return loadCounter(index).getCount();
    }

    /**
     * Returns the counter for the index, loading it from storage on first use
     * and resetting it when it does not belong to today.
     */
    private final DailyCount loadCounter(int index) {
        // A stored value that is missing, empty or unparsable yields a fresh counter for today
        // with count 0.
        DailyCount counter = counters.get(index);
        if (counter == null) {
            counter = new DailyCount();
            if (!counter.loadFromJson(AppState.prefStore != null ? AppState.prefStore.readKeyAt(index) : null)) {
                counter.resetToToday();
            }

            counters.put(index, counter);
        }

        final Calendar 
                today =Calendar.getInstance();
        // Also applies to cached counters, so a counter kept across midnight reads 0 on the next
        // day.
        if (counter.getYear() != today.get(Calendar.YEAR)
                || counter.getMonth() != today.get(Calendar.MONTH)
                || counter.getDay() != today.get(Calendar.DAY_OF_MONTH)) {
            counter.resetToToday();
        }

        return counter;
    }

    /**
     * Date fields use Calendar's numbering, so month is zero-based (January is 0) both in memory
     * and in the stored JSON.
     */
    static final class DailyCount {
        private int year;
        private int month;
        private int day;
        private int count;

        DailyCount() {
        }

        /**
         * Falls back to today with a zero count when the JSON cannot be read.
         */
        DailyCount(String json) {
            if (!loadFromJson(json)) {
                resetToToday();
            }
        }

        public final int getYear() {
            return year;
        }

        public final int getMonth() {
            return month;
        }

        public final int getDay() {
            return day;
        }

        public final int getCount() {
            return count;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final void resetToToday() {
            final Calendar 
                    today =Calendar.getInstance();
            year = today.get(Calendar.YEAR);
            month = today.get(Calendar.MONTH);
            day = today.get(Calendar.DAY_OF_MONTH);
            count = 0;
        }

        /**
         * Returns false for null or empty input, malformed JSON, or any missing or non-integer
         * field; fields read before a failure stay overwritten, so callers reset on false.
         */
        public final boolean loadFromJson(String json) {
            if (TextUtils.isEmpty(json)) {
                return false;
            }

            try {
                final JSONObject 
                        obj =new JSONObject(json);
                year = obj.getInt(StringDecoder.decode(""));
                month = obj.getInt(StringDecoder.decode(""));
                day = obj.getInt(StringDecoder.decode(""));
                count = obj.getInt(StringDecoder.decode(""));
                return true;
            } catch (JSONException e) {
                return false;
            } catch (NullPointerException e) {
                return false;
            }
        }

        public final String toJson() {
            final JSONObject 
                    obj =new JSONObject();
            try {
                obj.put(StringDecoder.decode(""), year);
                obj.put(StringDecoder.decode(""), month);
                obj.put(StringDecoder.decode(""), day);
                obj.put(StringDecoder.decode(""), count);
                return obj.toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }
}

/*
 * Turns a window of date labels into one float per label for a chart. It fetches records for the
 * window on an RxJava io thread and delivers the result on the Android main thread through
 * AxisValuesCallback. For chart types 0 and 1, records become per-day DayValue pairs dated with
 * the shared dateFormat. Those pairs are then matched to the labels in order by a two-pointer
 * walk. lastDays builds such a window, toMillis turns its ends into a time range, and shortDate
 * and dateRange shorten labels for axis text.
 */
package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Utility class for filling chart data for the given date labels.
 */
public class ChartDateUtil {

    /** Callback receiving the computed Y-axis values. */
    public interface AxisValuesCallback {
        /**
         * Receives an array the same length as the date labels; index i holds the value for label
         * i, or zero where nothing matched.
         */
        void yAxisValues(float[] axisValues);
    }

    /**
     * Shared by lastDays, isNotToday, toMillis and DayValue, so labels and record dates use one
     * pattern and equal days compare equal as strings.
     */
    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat(StringDecoder.decode(""));

    /**
     * Collapses same-day entries by overwriting—keeps last value for each date.
     */
    private static List<DayValue> collapseSameDay(List<ExerciseProgress> src) {
        // Each progress entry becomes a (date of durationMs, progress) pair; only adjacent entries
        // with the same date merge, so input must be ordered by time for each day to collapse to
        // one value.
        List<DayValue> all = new ArrayList<>(src.size());
        for (ExerciseProgress p : src) {
            all.add(new DayValue(p.durationMs, p.progress));
        }

        List<DayValue> collapsed = new ArrayList<>();
        int last = 0;

        // last trails i by one, and an entry is emitted only when the next one has a different
        // date, so the last of each run wins. Example: dates D1,D1,D2 with values 3,4,6 give
        // [(D1,4),(D2,6)].
        for (int i = 1; i < all.size(); i++) {
            if (!all.get(last).date.equals(all.get(i).date)) {
                collapsed.add(all.get(last));
            }
            last = i;
        }

        // The final run never meets a differing successor inside the loop, so it is appended here;
        // index 0 is read, so the input must not be empty.
        collapsed.add(all.get(last));
        return collapsed;
    }

    /**
     * Sums exercise record durations per day, divided by 60.
     */
    private static List<DayValue> aggregateDailyMinutes(List<ExerciseRecord> input) {
        // Each record becomes a (date of endTime, workoutDuration) pair; adjacent records on the
        // same date are summed, so records must be ordered by endTime for each day to form one
        // group.
        List<DayValue> raw = new ArrayList<>(input.size());

        for (ExerciseRecord r : input) {
            raw.add(new DayValue(r.endTime, r.workoutDuration));
        }

        List<DayValue> grouped = new ArrayList<>();
        // Index 0 is read unconditionally, so the caller must pass a non-empty list, as
        // loadChartData does.
        String currentDate = raw.get(0).date;
        float sum = raw.get(0).value;

        for (int i = 1; i < raw.size(); i++) {
            if (currentDate.equals(raw.get(i).date)) {
                sum += raw.get(i).value;
            } else {
                // A group is divided by 60 as it is closed; for example durations 120 and 60 on
                // one day sum to 180 and are stored as 3.
                grouped.add(new DayValue(currentDate, sum / 60f));
                currentDate = raw.get(i).date;
                sum = raw.get(i).value;
            }
        }

        // The group still open when the loop ends is flushed here with the same division.
        grouped.add(new DayValue(currentDate, sum / 60f));
        return grouped;
    }

    /**
     * Main chart data loader—loads the values of the given chart type for each date label.
     */
    public static void loadChartData(final String[] dateLabels,
                                     int chartType,
                                     final AxisValuesCallback callback) {

        // The first and last labels bound the query, so labels must run oldest to newest as
        // lastDays produces them; an empty array throws here.
        String fromDate = dateLabels[0];
        String toDate = dateLabels[dateLabels.length - 1];

        // Each case subscribes and returns at once, and the callback fires later on the main
        // thread; any other chartType does nothing and never calls back.
        switch (chartType) {

            // ── 1 : Exercise records aggregated by day ─────────────────────────────────
            case 1: {
                long from, to;
                try {
                    // The range runs from the parsed first label to one day after the parsed last
                    // label, so records on the last day fall inside; an unparsable label ends the
                    // load with no callback.
                    from = toMillis(fromDate, false);
                    to = toMillis(toDate, true);
                } catch (ParseException e) {
                    return;
                }

                ExerciseRepository.getInstance()
                        .loadRecords(from, to)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {

                            @Override
                            public void accept(Object data) throws Exception {
                                handle((List) data);
                            }

                            public void handle(List<ExerciseRecord> input) throws Exception {

                                // Java zero-fills the array, so labels without a matching day read
                                // 0.
                                float[] values = new float[dateLabels.length];

                                if (input != null && !input.isEmpty()) {

                                    List<DayValue> grouped = aggregateDailyMinutes(input);
                                    int i = 0, j = 0;

                                    // Labels and groups are walked together in date order and j
                                    // advances only on a match, so every group date must appear
                                    // among the labels. Example: labels A,B,C with the single
                                    // group (B,3) give [0,3,0]; the loop stops once all groups are
                                    // used.
                                    for (; i < dateLabels.length; i++) {
                                        if (dateLabels[i].equals(grouped.get(j).date)) {
                                            values[i] = grouped.get(j).value;
                                            j++;
                                            if (j >= grouped.size()) break;
                                        }
                                    }
                                }

                                // A null callback is allowed; the values are then dropped.
                                if (callback != null) callback.yAxisValues(values);
                            }
                        });

                break;
            }

            // ── 0 : HealthRecord → (date, progress) ──────────────────────────────────────
            case 0: {
                long from, to;
                try {
                    from = toMillis(fromDate, false);
                    // Same range as case 1: from the first label to one day after the last.
                    to = toMillis(toDate, true);
                } catch (ParseException e) {
                    return;
                }

                HealthRepository.getInstance()
                        .getRecordsBetween(from, to)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {

                            @Override
                            public void accept(Object data) throws Exception {
                                handle((List) data);
                            }

                            public void handle(List<ExerciseProgress> src) throws Exception {

                                float[] values = new float[dateLabels.length];
                                Arrays.fill(values, 0f);

                                if (src != null && !src.isEmpty()) {

                                    // Progress keeps only the last reading of each day rather than
                                    // a sum.
                                    List<DayValue> grouped = collapseSameDay(src);
                                    int i = 0, j = 0;
                                    float last = 0f;

                                    // Fills forward: labels before the first matched day stay 0, a
                                    // matched label takes its day's value, and later unmatched
                                    // labels repeat the last matched value, including after the
                                    // groups run out. Example: labels A,B,C,D with groups
                                    // (B,5),(D,7) give [0,5,5,7].
                                    for (; i < dateLabels.length; i++) {

                                        if (j >= grouped.size()) {
                                            values[i] = last;
                                        } else if (dateLabels[i].equals(grouped.get(j).date)) {
                                            values[i] = grouped.get(j).value;
                                            last = grouped.get(j).value;
                                            j++;
                                        } else if (j > 0) {
                                            values[i] = last;
                                        }
                                    }
                                }

                                if (callback != null) callback.yAxisValues(values);
                            }
                        });

                break;
            }

            // ── 2 : Stats — (name, count) per day ───────────────────────────
            case 2: {
                // Stats are queried with the label strings themselves, so no millis conversion is
                // needed.
                HealthRepository.getInstance()
                        .getStatsBetween(fromDate, toDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {

                            @Override
                            public void accept(Object named) throws Exception {
                                handle((List) named);
                            }

                            public void handle(List<NamedCounter> stats) throws Exception {

                                float[] values = new float[dateLabels.length];
                                Arrays.fill(values, 0f);

                                if (stats != null && !stats.isEmpty()) {

                                    int i = 0, j = 0;

                                    for (; i < dateLabels.length; i++) {
                                        // Stat names are compared with labels in order, so stats
                                        // must be sorted by date and named in dateFormat form;
                                        // selectedCount becomes the value, and unmatched labels
                                        // stay 0.
                                        if (dateLabels[i].equals(stats.get(j).name)) {
                                            values[i] = stats.get(j).selectedCount;
                                            j++;
                                            if (j >= stats.size()) break;
                                        }
                                    }
                                }

                                if (callback != null) callback.yAxisValues(values);
                            }
                        });
                break;
            }

            default:
                break;
        }
    }

    /**
     * Returns the last N days as date Strings (oldest → newest).
     */
    public static String[] lastDays(int days) {
        // days must be at least 1. The newest slot is today and each earlier slot steps one day
        // back; e.g. days = 3 gives [today-2, today-1, today].
        String[] dates = new String[days];
        Calendar cal = Calendar.getInstance();

        dates[days - 1] = dateFormat.format(cal.getTime());

        for (int i = days - 2; i >= 0; i--) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
            dates[i] = dateFormat.format(cal.getTime());
        }

        return dates;
    }

    public static boolean isNotToday(String date) {
        // Compares with today formatted in the shared pattern, so a window built before midnight
        // reads as stale afterwards.
        return !date.equals(dateFormat.format(new Date()));
    }

    /** Converts a date label to its short form. */
    public static String shortDate(String date) {
        // Drops the first five characters, then applies one pattern replacement to the rest.
        return date.substring(5).replaceFirst(
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );
    }

    public static String dateRange(String from, String to) {
        // Joins the shortened first and last labels with a separator between them.
        return shortDate(from) + StringDecoder.decode("") + shortDate(to);
    }

    /**
     * Parses a date label to epoch millis.
     *
     * When forward=true, the date is advanced by 1 day.
     */
    public static long toMillis(String date, boolean forward) throws ParseException {

        Date d = dateFormat.parse(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);

        // Calendar adds one calendar day rather than a fixed count of milliseconds, so the step
        // holds across daylight-saving changes.
        if (forward) cal.add(Calendar.DAY_OF_MONTH, 1);

        return cal.getTimeInMillis();
    }

    /** Simple holder for (date, value) pair. */
    static class DayValue {
        /**
         * date is a dateFormat string so it can be matched against labels with equals; value is
         * the raw or summed amount for that day.
         */
        String date;
        float value;

        /** Instantiates a DayValue from epoch time and numeric value. */
        public DayValue(long epochMillis, float value) {
            // SimpleDateFormat uses the default time zone here, so records are bucketed by local
            // calendar day.
            this.date = dateFormat.format(new Date(epochMillis));
            this.value = value;
        }

        /** Instantiates a DayValue from date string and numeric value. */
        public DayValue(String date, float value) {
            this.date = date;
            this.value = value;
        }
    }
}

/*
 * Shows daily, weekly or monthly step history for a progress view, selected by mode 0, 1 or 2,
 * with offset counting periods from the current one. Each loadData() builds the record list on an
 * IO thread and drops it if the view has detached. On the main thread it then shows the list, the
 * summed distance and calories, and a title for the period. Today's entry is read live from
 * StepSettings and past days from StepStorage. Live progress triggers a reload only while offset
 * is 0. The constructor registers with StepSettings, so detachView() must run to unregister and
 * cancel pending loads.
 */
package app.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class StepHistoryPresenter extends BasePresenter<ProgressViewContracts.ProgressView> implements ProgressCallback {
    /**
     * 0 is day, 1 is week and 2 is month. Any other value gives an empty list and no title.
     */
    private int mode;
    /**
     * The moment setMode() last reset the period. refreshIfDateChanged() compares its day with
     * today.
     */
    private Calendar referenceDate;
    /**
     * Periods away from the current one in the current mode: 0 is today, this week or this month,
     * and -1 is the one before. Changed by goPrevious() and goNext().
     */
    private int offset = 0;
    /**
     * Holds the load subscriptions so detachView() can cancel them. clear() leaves the container
     * usable for later loads.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public StepHistoryPresenter() {
        // Registers for live step updates at construction. detachView() removes the registration.
        StepSettings.getInstance().addListener(this);
    }

    /**
     * Changing mode always returns to the current period before reloading.
     */
    public void setMode(int mode) {
        resetDate();
        this.mode = mode;
        loadData();
    }
    private void loadData() {
        // buildRecords() and the isReady filter run on the IO scheduler chosen by subscribeOn.
        // Results and errors are delivered on the main thread because of observeOn.
        disposables.add(Observable.create((ObservableEmitter<List<DailyStepRecord>> emitter) -> emitData(emitter))
                .filter(list -> isReady(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(list -> onDataLoaded(list),
                        error -> onError(error)));
    }

    private void emitData(ObservableEmitter<List<DailyStepRecord>> emitter) throws Exception {
        // Emits the whole list once and then completes.
        if (!emitter.isDisposed()) {
            emitter.onNext(buildRecords());
            emitter.onComplete();
        }
    }

    private boolean isReady(List<DailyStepRecord> list) throws Exception {
        // Filtering here means a load that finishes after detach never reaches the view.
        return isViewAttached() && getView() != null;
    }

    private void onError(Throwable error) throws Exception {
        error.printStackTrace();
        // Makes the same showLoading(true) call as onDataLoaded(). It pairs with the
        // showLoading(false) that goPrevious() and goNext() make before loading.
        getView().showLoading(true);
    }

    private void onDataLoaded(List<DailyStepRecord> list) {
        getView().showList(this.mode, list);
        updateTotals(list);
        updateTitle();
        getView().showLoading(true);
    }

    /**
     * Derives the period from offset with the same calendar arithmetic as the record builders, so
     * the title and the list cover the same days.
     */
    private void updateTitle() {
        int currentMode = this.mode;
        if (currentMode == 0) {
            String format = StringDecoder.decode("");
            // At offset 0 the fixed label is kept. Any other offset shows the date that many days
            // from now.
            if (this.offset != 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_YEAR, this.offset);
                format = new SimpleDateFormat(StringDecoder.decode(""), Locale.US)
                        .format(calendar.getTime());
            }
            getView().showText(format);
        } else if (currentMode == 1) {
            Calendar calendar2 = Calendar.getInstance();
            // Week: move offset weeks, then set DAY_OF_WEEK to 1 (Sunday) and later 7 (Saturday)
            // to get that week's first and last day. In a locale whose week starts on Sunday, a
            // Wednesday with offset -1 gives the Sunday ten days earlier and the Saturday four
            // days earlier.
            calendar2.add(Calendar.DAY_OF_YEAR, this.offset * 7);
            calendar2.set(Calendar.DAY_OF_WEEK, 1);
            String format2 = new SimpleDateFormat(StringDecoder.decode(""), Locale.US)
                    .format(calendar2.getTime());
            calendar2.set(Calendar.DAY_OF_WEEK, 7);
            getView().showText(String.format(Locale.US, StringDecoder.decode(""), format2,
                    new SimpleDateFormat(StringDecoder.decode(""), Locale.US).format(calendar2.getTime())));
        } else if (currentMode == 2) {
            Calendar calendar3 = Calendar.getInstance();
            // Month: start from the first of the current month, then shift by offset months.
            calendar3.set(Calendar.DAY_OF_MONTH, 1);
            calendar3.add(Calendar.MONTH, this.offset);
            String format3 = new SimpleDateFormat(StringDecoder.decode(""), Locale.US)
                    .format(calendar3.getTime());
            // Finds the last day by going one month forward and one day back. For example, the
            // first of a 30-day month moves to the first of the next month, then back to the 30th.
            calendar3.add(Calendar.MONTH, 1);
            calendar3.add(Calendar.DAY_OF_MONTH, -1);
            getView().showText(String.format(Locale.US, StringDecoder.decode(""), format3,
                    new SimpleDateFormat(StringDecoder.decode(""), Locale.US)
                            .format(calendar3.getTime())));
        }
    }

    /**
     * The totals include every record in the list, including the placeholders created for days
     * with no stored data.
     */
    private void updateTotals(List<DailyStepRecord> list) {
        float totalDistance = 0f;
        float totalCalories = 0f;
        for (DailyStepRecord record : list) {
            totalDistance += record.getDistance();
            totalCalories += record.getCalories();
        }
        getView().showRatio(totalDistance, totalCalories);
    }

    public void refreshIfDateChanged() {
        // A null referenceDate counts as a changed day. A new day sends offset back to 0 through
        // setMode().
        if (!isSameDay(Calendar.getInstance(), this.referenceDate)) {
            setMode(this.mode);
        }
    }

    public void goPrevious() {
        getView().showLoading(false);
        // offset changes before loadData() so the load and the title use the new period.
        this.offset--;
        loadData();
        // The view's control is enabled whenever the shown period lies in the past.
        if (this.offset < 0) {
            getView().setEnabled(true);
        }
    }

    public void goNext() {
        getView().showLoading(false);
        this.offset++;
        // Returning to the current period disables the control again.
        if (this.offset == 0) {
            getView().setEnabled(false);
        }
        loadData();
    }

    private void resetDate() {
        this.referenceDate = Calendar.getInstance();
        this.offset = 0;
    }

    /**
     * Picks the builder by mode and returns a new list on each call.
     */
    private List<DailyStepRecord> buildRecords() {
        ArrayList arrayList = new ArrayList();
        int currentMode = this.mode;
        if (currentMode == 0) {
            arrayList.addAll(dayRecords());
        } else if (currentMode == 1) {
            arrayList.addAll(weekRecords());
        } else if (currentMode == 2) {
            arrayList.addAll(monthRecords());
        }
        return arrayList;
    }

    private List<DailyStepRecord> dayRecords() {
        // Day mode always yields exactly one record, wrapped in a mutable list.
        return new ArrayList(Collections.singletonList(singleDayRecord()));
    }

    private DailyStepRecord singleDayRecord() {
        // The current day uses StepSettings' live values, so it needs no saved record.
        if (this.offset == 0) {
            DailyStepRecord dailyStepRecord = new DailyStepRecord();
            Calendar instance = Calendar.getInstance();
            dailyStepRecord.setRecordDate(new SimpleDateFormat(StringDecoder.decode(""),
                    Locale.getDefault()).format(instance.getTime()));
            dailyStepRecord.setTotalStep(StepSettings.getInstance().getTotalStep());
            dailyStepRecord.setDistance(StepSettings.getInstance().getDistance());
            dailyStepRecord.setCalories(StepSettings.getInstance().getCalorieGoal());
            dailyStepRecord.setTargetStep(StepSettings.getInstance().getDailyGoal());
            return dailyStepRecord;
        }
        // Past days are looked up by their formatted date. A missing day becomes an empty record,
        // so the list never holds null.
        DateFormat dateInstance = new SimpleDateFormat(StringDecoder.decode(""),
                Locale.getDefault());
        Calendar instance2 = Calendar.getInstance();
        instance2.add(Calendar.DAY_OF_YEAR, this.offset);
        DailyStepRecord findHistoryRecord = StepStorage
                .findDailyRecord(dateInstance.format(instance2.getTime()));
        if (findHistoryRecord == null) {
            return new DailyStepRecord();
        }
        return findHistoryRecord;
    }

    private List<DailyStepRecord> weekRecords() {
        Calendar calendar = Calendar.getInstance();
        ArrayList arrayList = new ArrayList();
        // Uses the same week arithmetic as updateTitle(): start on Sunday and step one day at a
        // time, seven times.
        calendar.add(Calendar.DAY_OF_YEAR, this.offset * 7);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        for (int i = 0; i < 7; i++) {
            // isToday() can be true only when offset is 0, so singleDayRecord() then returns the
            // live record for today.
            if (isToday(calendar)) {
                arrayList.add(singleDayRecord());
            } else {
                DailyStepRecord findHistoryRecord = StepStorage
                        .findDailyRecord(new SimpleDateFormat(StringDecoder.decode(""),
                                Locale.getDefault()).format(calendar.getTime()));
                if (findHistoryRecord == null) {
                    findHistoryRecord = new DailyStepRecord();
                }
                arrayList.add(findHistoryRecord);
            }
            calendar.add(Calendar.DAY_OF_WEEK, 1);
        }
        return arrayList;
    }

    private List<DailyStepRecord> monthRecords() {
        Calendar instance = Calendar.getInstance();
        ArrayList arrayList = new ArrayList();
        // Shift by offset months, go to day 1, then walk day by day until the month changes. This
        // gives 28 to 31 records.
        instance.add(Calendar.MONTH, this.offset);
        instance.set(Calendar.DAY_OF_MONTH, 1);
        int month = instance.get(Calendar.MONTH);
        while (instance.get(Calendar.MONTH) == month) {
            // As in weekRecords(), this branch is reached only when offset is 0.
            if (isToday(instance)) {
                arrayList.add(singleDayRecord());
            } else {
                DailyStepRecord findHistoryRecord = StepStorage
                        .findDailyRecord(new SimpleDateFormat(StringDecoder.decode(""),
                                Locale.getDefault()).format(instance.getTime()));
                if (findHistoryRecord == null) {
                    findHistoryRecord = new DailyStepRecord();
                }
                arrayList.add(findHistoryRecord);
            }
            instance.add(Calendar.DAY_OF_MONTH, 1);
        }
        return arrayList;
    }

    /**
     * Compares year, month and day of month with now, ignoring the time of day.
     */
    private boolean isToday(Calendar calendar) {
        Calendar instance = Calendar.getInstance();
        return instance.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && instance.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && instance.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Tests YEAR (1), MONTH (2) and DAY_OF_MONTH (5). The same object counts as the same day, and
     * a single null argument gives false.
     */
    private boolean isSameDay(Calendar calendar, Calendar calendar2) {
        if (calendar == calendar2) {
            return true;
        }
        if (calendar == null || calendar2 == null) {
            return false;
        }
        if (calendar2.get(1) == calendar.get(1) && calendar2.get(2) == calendar.get(2)
                && calendar2.get(5) == calendar.get(5)) {
            return true;
        }
        return false;
    }


    /**
     * Unregisters from StepSettings and disposes pending loads, so no result reaches the detached
     * view.
     */
    @Override
    public void detachView() {
        super.detachView();
        StepSettings.getInstance().removeListener(this);
        disposables.clear();
    }


    /**
     * Reloads on live updates only while offset is 0, the period that contains the live record for
     * today, in any mode.
     */
    @Override
    public void onProgress(int count, float first, float second, long time, int third, int fourth) {
        if (this.offset == 0) {
            loadData();
        }
    }


    /**
     * Saved records and level changes cause no reload here.
     */
    @Override
    public void onSaveRecord(String key, int value, long time, int extra) {
    }


    @Override
    public void onLevelChanged(int value, float first, float second, String text, RankItem item,
                               RankItem otherItem) {
    }
}

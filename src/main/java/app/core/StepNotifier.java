/*
 * Singleton that starts the step-counting service and publishes today's progress notification. The
 * three service methods each schedule FPStepCoreService through JobScheduler2 with an intent
 * extra, and resetAndStart first disposes pending notification work. publishDaily combines today's
 * exercise-record calories with today's health stats and step settings, then shows a progress
 * notification on the main thread. Its subscriptions are kept in one CompositeDisposable that
 * clearSubscriptions empties.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.List;

import workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord;
import workout.fit.health.abs.fat.muscle.service.FPStepCoreService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StepNotifier {

    private StepNotifier() {
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily without explicit locking.
     */
    static final class Holder {
        private static final StepNotifier INSTANCE = new StepNotifier();
    }

    public static StepNotifier getInstance() {
        return Holder.INSTANCE;
    }

    public void startStepService(Context context) {
        Intent intent = new Intent(context, FPStepCoreService.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        JobScheduler2.Companion.getInstance().schedule(context, FPStepCoreService.class, intent);
    }

    /**
     * Uses the current step total and calorie figure held by StepSettings.
     */
    public void updateWidget(Context context) {
        float kcal = StepSettings.getInstance().getCalorieGoal();
        publishDaily(context, StepSettings.getInstance().getTotalStep(), kcal);
    }

    public void restartService(Context context) {
        Intent intent = new Intent(context, FPStepCoreService.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        JobScheduler2.Companion.getInstance().schedule(context, FPStepCoreService.class, intent);
    }

    /**
     * Collects every publishDaily subscription so clearSubscriptions can dispose any still
     * running.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public void publishDaily(Context context, int steps, float kcal) {
        // zip pairs the summed record calories with today's stats, emitting once both sources have
        // produced a value.
        Disposable subscribe = Observable.zip(
                ExerciseRepository.getInstance().loadRecords(getDayRange(true), getDayRange(false))
                        .flatMap(Observable::fromIterable)
                        .map(
                                (ExerciseRecord r) -> {
                                    return r.kcal;
                                }
                        ).toList()
                        .map((List<Integer> list) -> {
                            // Sums kcal over today's records; with no records the sum is 0.
                            int sum = 0;
                            for (int i : list) {
                                sum += i;
                            }
                            return sum;
                        }).toObservable(),
                HealthRepository.getInstance().getTodayStats(),
                (Integer integer, NamedCounter counter) -> {
                    MetricBean metricBean = new MetricBean();
                    // scale is the combined calories, e.g. settings kcal 120.5 plus records 80
                    // gives 200.5; min uses integer division, so selectedCount 1000 gives 5 and
                    // 199 gives 0.
                    metricBean.scale = kcal + integer;
                    metricBean.max = steps;
                    metricBean.min = counter.selectedCount / 200;
                    return metricBean;
                })
                .filter((MetricBean metricBean) -> {
                    // The notification is published only while this boolean preference is true,
                    // and it defaults to true when never set.
                    return Prefs.getInstance().getBoolean(StringDecoder.decode(""), true);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(metricBean -> {
                    String contents = FlagValueFormatter.formatFlags(metricBean.scale);
                    int value = StepSettings.getInstance().getDailyGoal();
                    NotificationHelper.showProgressNotification(context, metricBean.min, value, steps, contents);
                }, Throwable::printStackTrace);
        disposables.add(subscribe);
    }

    /**
     * Returns today's start at 00:00:00 or end at 23:59:59 in the default time zone; the
     * millisecond field keeps its current value.
     */
    private long getDayRange(boolean start) {
        Calendar calendar = Calendar.getInstance();
        if (start) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
        }
        return calendar.getTimeInMillis();
    }

    public void clearSubscriptions() {
        disposables.clear();
    }

    /**
     * Clearing first disposes any in-flight notification work before the service is scheduled
     * again.
     */
    public void resetAndStart(Context context) {
        clearSubscriptions();
        Intent intent = new Intent(context, FPStepCoreService.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        JobScheduler2.Companion.getInstance().schedule(context, FPStepCoreService.class, intent);
    }
}

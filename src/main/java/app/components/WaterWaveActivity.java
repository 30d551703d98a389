/*
 * Water-intake screen. On start it loads today's stats off the main thread and shows the count.
 * Drinking adds 200 ml to today's value, then opens the follow-up text screen and closes this one.
 * When opened from a notification, one cup is recorded right away. All Rx subscriptions are
 * collected in one CompositeDisposable and cleared in onDestroy.
 */
package app.components;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.TrackedPageActivity;
import app.core.HealthRepository;
import app.core.NamedCounter;
import app.core.Navigator;

import workout.fit.health.abs.fat.muscle.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 喝水页：显示今天已喝的水量，喝一杯（200 ml）记入今天的统计后进入完成页。
 * 从通知进入时直接记一杯。
 */
public class WaterWaveActivity extends TrackedPageActivity {
    /**
     * Amount added per drink, in ml, passed to HealthRepository.addTodayValueAsync.
     */
    private static final int CUP_ML = 200;

    private TextView mTvToday;
    /**
     * Guards against a second cup while the first write is in flight. It is never reset, so each
     * screen records at most one cup, even if the write fails.
     */
    private boolean drinking = false;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_water_wave);
    }

    @Override
    public void isActivityRegistered() {
        reportOpen();
        mTvToday = findViewById(R.id.tv_water_today);
        findViewById(R.id.fu).setOnClickListener(this::onBackClicked);
        findViewById(R.id.tv_water_drink).setOnClickListener(this::onDrinkClicked);
        showToday();

        // fromNotification comes from TrackedPageActivity. In that case the cup is recorded with
        // no tap and without reportDetail.
        if (fromNotification) {
            drink();
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onDrinkClicked(View view) {
        reportDetail();
        drink();
    }

    private void showToday() {
        // The read runs on the io scheduler and the result is delivered on the main thread, where
        // the TextView can be updated.
        Disposable disposable = HealthRepository.getInstance().getTodayStats()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTodayStats, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    private void onTodayStats(NamedCounter today) {
        // Formats today's selectedCount into the string resource's format.
        mTvToday.setText(String.format(getString(R.string.ex), today.selectedCount));
    }

    private void drink() {
        if (drinking) {
            return;
        }
        drinking = true;
        Disposable disposable = HealthRepository.getInstance().addTodayValueAsync(CUP_ML)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDrunk, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    /**
     * The Boolean result is not checked; any successful emission moves on to the next screen and
     * finishes this one.
     */
    private void onDrunk(Boolean done) {
        Navigator.openExtraTextScreen(this, sourceId);
        finish();
    }

    @Override
    public String initPushToken() {
        return "water";
    }

    @Override
    public String getPageName() {
        return "water";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes pending reads and writes so their callbacks do not reach a destroyed screen.
        disposables.clear();
    }
}

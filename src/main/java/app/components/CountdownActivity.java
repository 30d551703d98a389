/*
 * A 30-second guided countdown screen. Tapping the sedentary view, or opening the screen from a
 * notification, calls startTimer. startTimer hides the prompt views, starts a one-second tick on
 * the main thread, keeps the screen on and adds one to today's count in HealthRepository. Each
 * onTick shows the seconds left and, every five seconds, swaps in the next action title and image;
 * at 30 seconds completeSession runs. Close and back-button events report the seconds elapsed
 * through getRemainingLabel, and every subscription sits in one CompositeDisposable that is
 * cleared in onDestroy.
 */
package app.components;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.core.Navigator;
import app.core.HealthRepository;
import app.core.AdGate;
import app.core.ColorPicker;
import app.core.StringDecoder;
import app.core.TrackedPageActivity;

import java.util.concurrent.TimeUnit;

import workout.fit.health.abs.fat.muscle.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CountdownActivity extends TrackedPageActivity {
    protected static final String EMPTY = "";
    /**
     * actionTitles and actionImages are parallel arrays indexed by stage 0 to 5; six five-second
     * stages cover ticks 0 to 29.
     */
    private final int[] actionTitles = {R.string.iu, R.string.iv, R.string.iw, R.string.ix,
            R.string.iy, R.string.iz};
    private final int[] actionImages = {R.drawable.kf, R.drawable.kg, R.drawable.kh,R.drawable.ki,
            R.drawable.kj, R.drawable.kk};

    @BindView(R.id.fu)
    View mIvBack;
    @BindView(R.id.oi)
    View mTvSedentary;
    @BindView(R.id.kd)
    ImageView mLottieAnim;
    @BindView(R.id.ol)
    View mTvSlogan;
    @BindView(R.id.ot)
    TextView mTvTime;
    @BindView(R.id.mk)
    TextView mTvAction;

    /**
     * Guards startTimer so a second call never starts another interval or counts the session
     * again.
     */
    private boolean timerStarted = false;
    /**
     * Starts at -1 so the very first tick, stage 0, always sets the title and image.
     */
    private int currentStage = -1;
    private int remainingSeconds = 0;
    private int elapsedSeconds = 0;
    private String format;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.an);
    }

    @Override
    public void isActivityRegistered() {
        reportOpen();
        format = getString(R.string.j1);
        mIvBack.setOnClickListener(this::onBackClicked);
        mTvSedentary.setOnClickListener(this::onSedentaryClicked);

        // fromNotification comes from the base class; in that case the countdown starts without
        // waiting for a tap.
        if (fromNotification) {
            startTimer();
        }
    }

    private void onBackClicked(View view) {
        trackEvent(StringDecoder.decode(""), getRemainingLabel());
        finish();
    }

    private void onSedentaryClicked(View view) {
        reportDetail();
        this.startTimer();
    }

    @Override
    public String initPushToken() {
        return StringDecoder.decode("");
    }

    @Override
    public String getPageName() {
        return StringDecoder.decode("");
    }

    @Override
    public void reportClose() {
        trackEvent(StringDecoder.decode(""), getRemainingLabel());
    }

    private String getRemainingLabel() {
        String fallback = StringDecoder.decode("");
        // Once started, returns the seconds elapsed, for example 12 seconds left gives "18";
        // before that it returns the fallback.
        return timerStarted ? String.valueOf(30 - remainingSeconds) : fallback;
    }

    private void startTimer() {
        // The prompt views are hidden on every call, even when the timer is already running.
        mTvSedentary.setVisibility(View.GONE);
        mTvSlogan.setVisibility(View.GONE);
        if (timerStarted) {
            return;
        }
        timerStarted = true;

        // interval(0, 1) fires at once and then every second off the main thread, so ticks are
        // moved to the main thread before views are touched.
        Disposable ticker = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick, Throwable::printStackTrace);
        disposables.add(ticker);

        mTvTime.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.VISIBLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The increment runs on the io scheduler and its Boolean result goes to logResult, which
        // does nothing with it.
        Disposable disposable = HealthRepository.getInstance().incrementTodayCountAsync()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(CountdownActivity::logResult);
        disposables.add(disposable);

        trackEvents();
    }

    // Called once per second; every 5 seconds switches to the next action.
    private void onTick(Long l) throws Exception {
        // Ticks that arrive after the thirtieth are ignored until the subscription is cleared.
        if (elapsedSeconds > 30) {
            return;
        }
        remainingSeconds = 30 - elapsedSeconds;
        mTvTime.setText(String.format(format, remainingSeconds));

        // Integer division picks the stage: elapsed 12 gives stage 2, and elapsed 30 gives 6,
        // clamped below to the last index 5.
        int stage = elapsedSeconds / 5;
        if (currentStage != stage) {
            currentStage = stage;
            if (currentStage >= actionTitles.length) {
                currentStage = actionTitles.length - 1;
            }
            mTvAction.setText(actionTitles[currentStage]);
            mLottieAnim.setImageResource(actionImages[currentStage]);
        }

        // The final tick first shows 0 seconds left and then ends the session.
        if (elapsedSeconds == 30) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            completeSession();
        }
        elapsedSeconds++;
    }

    private static void logResult(Boolean b) throws Exception {
    }

    private void trackEvents() {
        AdGate.INSTANCE.loadAd(ColorPicker.INSTANCE.getItemId(4));
        AdGate.INSTANCE.loadAd(ColorPicker.INSTANCE.getItemId(5));
    }

    private void completeSession() {
        // The next screen opens only while the activity is resumed; the activity finishes either
        // way.
        if (resumed) {
            Navigator.openOptionalNamedScreen(this, sourceId);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on this screen.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the ticker and the repository call so no tick reaches views after destruction.
        disposables.clear();
    }
}

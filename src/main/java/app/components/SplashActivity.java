/*
 * Launch screen that reads where the app was opened from, logs it, shows a first-day or day-count
 * message, and moves to the next screen once the base splash reports an ad event. isReadyToShow
 * runs before super.onCreate so source and extraTarget are set early. updateState fills the text.
 * startAdCountdown is triggered by whichever of onAdLoad, onAdShow or onAdFinish comes first; it
 * picks the destination and finishes.
 */
package app.components;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.AppHolder;
import app.core.BaseSplashActivity;
import app.core.Navigator;
import app.core.NotificationHelper;
import app.core.PrefsManager;
import app.core.Prefs;
import app.core.StatusBarUtils;
import app.core.StepNotifier;
import app.core.StringDecoder;
import app.core.TimeUtil;
import app.core.Analytics;

import java.util.HashMap;
import java.util.Map;

import workout.fit.health.abs.fat.muscle.R;

public class SplashActivity extends BaseSplashActivity {


    @BindView(R.id.g8)
    ImageView mIvSmallLogo;
    @BindView(R.id.nq)
    TextView mLauncherDescPre;
    @BindView(R.id.nr)
    TextView mLauncherDescSuf;
    /**
     * Default source used when the intent carries none; extraTarget then stays null.
     */
    private String source = StringDecoder.decode("");
    private String extraTarget;
    /**
     * Set on the first navigation so later ad callbacks do not open a second screen.
     */
    private boolean navigated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so source and extraTarget are set before the base class's
        // onCreate runs.
        isReadyToShow();

        super.onCreate(savedInstanceState);
        StatusBarUtils.setFullScreen(this);
        setContentView(R.layout.ak);
        ButterKnife.bind(this);
        updateState();

        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), source);
        Analytics.trackEventWithParams(StringDecoder.decode(""), map);
    }

    private void isReadyToShow() {
        // The step service is restarted on every launch, with or without an intent.
        StepNotifier.getInstance().restartService(getApplicationContext());
        if (getIntent() != null) {
            if (getIntent().hasExtra(StringDecoder.decode(""))) {
                source = getIntent().getStringExtra(StringDecoder.decode(""));
            }
            if (getIntent().hasExtra(StringDecoder.decode(""))) {
                extraTarget = getIntent().getStringExtra(StringDecoder.decode(""));
            }

            onReadyShow();
        }

        // For one source value, the notification named by extraTarget is cancelled, provided
        // extraTarget is non-empty.
        if (StringDecoder.decode("").equals(source)) {
            if (!TextUtils.isEmpty(extraTarget)) {
                NotificationHelper.cancelNotification(this, extraTarget);
            }
        }
    }

    private void startAdCountdown() {
        if (navigated) {
            return;
        }
        navigated = true;

        // When PrefsManager reports disabled, the boolean screen opens and source is not passed
        // on; otherwise source decides the screen.
        if (!PrefsManager.getInstance().isEnabled()) {
            Navigator.openBooleanScreen(this, true);
        } else {
            // Two source values also pass extraTarget; any other source passes only itself.
            if (StringDecoder.decode("").equals(source) || StringDecoder.decode("").equals(source)) {
                Navigator.openScreenWithTwoStrings(this, source, extraTarget);
            } else {
                Navigator.openStringScreen(this, source);
            }
        }
        // Finishes in every branch so the splash does not stay on the back stack.
        finish();
    }

    private void updateState() {
        // A negative value (default -1) means no timestamp is stored yet; that first launch stores
        // the current time and shows the logo with the first-run text.
        long lastTs = Prefs.getInstance().getLong(StringDecoder.decode(""), -1);
        if (lastTs < 0) {
            Prefs.getInstance().putLong(StringDecoder.decode(""), System.currentTimeMillis());
            mIvSmallLogo.setVisibility(View.VISIBLE);
            mLauncherDescPre.setVisibility(View.GONE);
            mLauncherDescSuf.setText(getString(R.string.ih));
            return;
        }
        mIvSmallLogo.setVisibility(View.GONE);
        mLauncherDescPre.setVisibility(View.VISIBLE);
        String countStr = getYearsLabel();
        // Only the label part is bold and 24dp; the rest of the line keeps the view's style.
        SpannableString spanCount = new SpannableString(countStr + " " + getString(R.string.fs));
        spanCount.setSpan(new StyleSpan(Typeface.BOLD), 0, countStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanCount.setSpan(new AbsoluteSizeSpan(24, true), 0, countStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mLauncherDescSuf.setText(spanCount);

    }

    private String getYearsLabel() {
        long lastTs = Prefs.getInstance().getLong(StringDecoder.decode(""), -1);
        // Adds 1 to the TimeUtil.daysBetween value, so 0 gives day 1 and 5 gives day 6.
        int days = (int) TimeUtil.daysBetween(lastTs) + 1;
        String countStr;
        // Days 1 to 3 use fixed labels; from day 4 on, the number is followed by a suffix.
        if (days == 1) {
            countStr = StringDecoder.decode("");
        } else if (days == 2) {
            countStr = StringDecoder.decode("");
        } else if (days == 3) {
            countStr = StringDecoder.decode("");
        } else {
            countStr = days + StringDecoder.decode("");
        }
        return countStr + StringDecoder.decode("");
    }


    private void onReadyShow() {
        // Only two source values are tracked; the first uses a different event and target when
        // extraTarget is empty.
        if (StringDecoder.decode("").equals(source)) {
            if (TextUtils.isEmpty(extraTarget)) {
                trackLaunch(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                trackLaunch(StringDecoder.decode(""), extraTarget);
            }
        } else if (StringDecoder.decode("").equals(source)) {
            trackLaunch(StringDecoder.decode(""), extraTarget);
        }
    }


    private void trackLaunch(String event, String target) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), target);
        Analytics.trackEventWithParams(event, map);
        // The last argument is true only when source equals one particular value.
        AppHolder.services.getLaunchReporter().onNotificationClick(source, target, StringDecoder.decode("").equals(source));
    }


    @Override
    public void onAdLoad() {
        // All three ad callbacks lead into startAdCountdown, and the navigated flag lets only the
        // first one act.
        startAdCountdown();
    }

    @Override
    public void onAdShow() {
        startAdCountdown();
    }

    @Override
    public void onAdFinish() {
        startAdCountdown();
    }

    @Override
    public long getAdTimeout() {
        // Returns 5000 ms as the ad timeout; getLoadDelay below gives 1000 ms.
        return 5 * 1000;
    }

    @Override
    public boolean shouldShowAd() {
        return true;
    }

    @Override
    public long getLoadDelay() {
        return 1 * 1000;
    }

    @Override
    public boolean isAdRequired() {
        return false;
    }
}

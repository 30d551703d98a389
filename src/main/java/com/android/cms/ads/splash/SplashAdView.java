/*
 * Base view for splash ads that draws the shared overlay and ends the splash. Subclasses load
 * their creative in renderContent and call initOverlay to add the ad label, skip button and
 * countdown. They call onError(double) to start a timeout that reports a render error if the ad is
 * not exposed in time. The skip button, an image countdown reaching zero and a closed video each
 * end the splash through finishSplash, which cancels the timer and tells the SplashListener.
 * setData must run first, because it sets adData and the countdown length.
 */
package com.android.cms.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.cms.ads.view.ad.AdView;

import app.core.ActionTarget;
import app.core.ConfigData;
import app.core.CountdownTimer;
import app.core.DisplayUtils;
import app.core.Logger5;
import app.core.R;
import app.core.SplashEvents;
import app.core.StringDecoder;

public class SplashAdView extends AdView<ConfigData> {

    private TextView skipText;
    private FrameLayout skipContainer;
    private CountdownTimer countDownTimer;
    /**
     * Seconds shown on the skip button. setData replaces the default 5 with adData.count when that
     * is at least 1, and updateCountdown overwrites it on each tick.
     */
    private int countdownSeconds = 5;
    private SplashEvents.SplashListener splashListener;
    protected int margin = DisplayUtils.dpToPx(context, 8);
    protected int padding = DisplayUtils.dpToPx(context, 2);

    public SplashAdView(Context context) {
        super(context);
        // The layout is inflated without a parent and kept in fields; addSkipButton attaches the
        // container only when initOverlay runs.
        View view = LayoutInflater.from(context).inflate(R.layout.__ads__splash_skip_button, null);
        skipContainer = (FrameLayout) view.findViewById(R.id.skip_container);
        skipText = (TextView) view.findViewById(R.id.skip_text);

    }

    @Override
    public void renderContent() {

    }

    private void addSplashLabel() {
        TextView label = new TextView(context);
        label.setBackgroundResource(R.drawable.__ads__splash_ad_label_background);
        label.setTextColor(Color.WHITE);
        label.setTextSize(10);
        label.setText(StringDecoder.decode(""));
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.START | Gravity.TOP;
        labelParams.setMargins(margin, margin, 0, 0);
        label.setPadding(padding, padding, padding, padding);
        addView(label, labelParams);
    }

    private void addSkipButton() {
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        skipParams.gravity = Gravity.END | Gravity.TOP;
        skipParams.setMargins(0, margin, margin, 0);
        addView(skipContainer, skipParams);
        skipContainer.setOnClickListener(new SkipClickListener(this));
    }

    /**
     * 设置倒计时
     */
    private void startCountdown() {
        // A video splash gets a fixed label and no timer, so it ends only when the video closes or
        // the skip button is tapped.
        if (this instanceof VideoSplashAdView) {
            skipText.setText(StringDecoder.decode(""));
            return;
        }
        // Stops a second timer from starting if initOverlay runs again, and stops a restart once
        // the count has reached zero.
        if (countdownSeconds < 1 || countDownTimer != null)
            return;
        skipText.setText(countdownSeconds + StringDecoder.decode(""));
        countDownTimer = new CountdownTimer();
        countDownTimer.setCount(countdownSeconds);
        countDownTimer.setListener(new CountdownTimer.TimerListener() {
            @Override
            public void onTick(int sec) {
                updateCountdown(sec);
            }

            @Override
            public void onFinish() {
                updateCountdown(0);
            }
        });
        countDownTimer.start();
    }

    /**
     * 更新秒数显示
     *
     * @param sec 秒数
     */
    private void updateCountdown(final int sec) {
        // At zero, from the last tick or from onFinish, an image splash ends here; a video splash
        // only changes the label.
        countdownSeconds = sec;
        if (countdownSeconds == 0) {
            skipText.setText(StringDecoder.decode(""));
            if (this instanceof ImageSplashAdView) {
                finishSplash();
            }
            return;
        }
        skipText.setText(countdownSeconds + StringDecoder.decode(""));
    }

    @Override
    public void setData(ConfigData adData) {
        this.adData = adData;
        // A count below 1 falls back to 5 seconds: count 0 gives 5, and count 3 gives 3.
        countdownSeconds = this.adData.count < 1 ? 5 : this.adData.count;
    }

    public void setSplashAdListener(SplashEvents.SplashListener splashAdListener) {
        this.splashListener = splashAdListener;
    }


    @Override
    public void destroy() {
        super.destroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    protected void initOverlay() {
        // An exception while building the overlay is logged and swallowed; if addSkipButton fails,
        // the countdown does not start either.
        try {
            addSplashLabel();
            addSkipButton();
            startCountdown();
        } catch (Exception e) {
            Logger5.logException(e);
        }
    }


    protected void finishSplash() {
        if (this instanceof VideoSplashAdView) {
            ((VideoSplashAdView) this).getVideoAdView().removePreDrawListener();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (splashListener != null) {
            splashListener.onFinish();
        }
    }

    /**
     * Reports the creative as failed when it isn't on screen within its duration (seconds; none
     * when the ad gives no duration).
     */
    protected void onError(double duration) {
        // A duration of 0 or less sets no timeout. Otherwise seconds become milliseconds, so 2.5
        // gives 2500. When the timeout fires, an ad that is neither destroyed nor exposed reports
        // the image or video render error that matches its class.
        if (duration <= 0) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && !isAdExposed()) {
                    reportError(SplashAdView.this instanceof VideoSplashAdView ? ActionTarget.ERROR_RENDER_SPLASH_VIDEO_ERROR : ActionTarget.ERROR_RENDER_SPLASH_IMAGE_ERROR);
                }
            }
        }, (long) (duration * 1000));
    }

    protected void onError(String target) {
        // Used for clicks: a running countdown is cancelled before the click is reported for the
        // target URL.
        if (countdownSeconds >= 1 && countDownTimer != null) {
            countDownTimer.cancel();
        }
        reportClick(target);
    }

}

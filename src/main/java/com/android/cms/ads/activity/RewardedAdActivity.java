/*
 * Plays a rewarded video ad and reports the reward. start sends the ad unit id, token and
 * placement as intent extras, and hands over the ad data and reward listener through static
 * fields. onCreate copies those fields and onDestroy clears them. The activity adds a VideoAdView
 * to its layout and sets the countdown to the ad's refresh interval, with a CloseClickListener
 * that later calls reportReward. Video events steer the countdown, and load events post tracker,
 * impression and error URLs.
 */
package com.android.cms.ads.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.cms.ads.view.CountdownView;
import com.android.cms.ads.view.ad.VideoAdView;

import app.core.ActionTarget;
import app.core.ApiUrls;
import app.core.CmsAdContext;
import app.core.ConfigData;
import app.core.EmptyEventListener;
import app.core.LaunchCallback;
import app.core.LinkOpener;
import app.core.Logger5;
import app.core.R;
import app.core.RequestScheduler;
import app.core.RewardVideoAd;
import app.core.StringDecoder;
import app.core.TrackingEvent;

import java.util.Map;

public class RewardedAdActivity extends Activity {

    // 传递的视频数据
    private static ConfigData pendingAd;
    /**
     * This field is static so that start can hand it over before the activity exists; onDestroy
     * calls onDismissed on it and then drops it.
     */
    private static RewardVideoAd.Listener rewardCallback;

    // ==================== UI 组件 ====================
    private CountdownView countdownView;
    private VideoAdView videoView;

    // ==================== 跟踪参数 ====================
    private ConfigData adData;
    private String adUnitId;
    private String token;
    private String placement;

    /**
     * Set only when the video fails; updateCountdown combines it with muted to decide whether the
     * countdown runs.
     */
    private boolean videoCompleted;
    private boolean muted;
    /**
     * Set when the video view reports closed and sent as the start time in the reward event; it
     * stays 0 if no close event arrived first.
     */
    private long startTime;

    public static void start(Context context, String adUnitId, String token, String placement,
                             ConfigData adData, RewardVideoAd.Listener callback) {
        Intent intent = new Intent(context, RewardedAdActivity.class);
        intent.putExtra(StringDecoder.decode(""), adUnitId);
        intent.putExtra(StringDecoder.decode(""), token);
        intent.putExtra(StringDecoder.decode(""), placement);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The ad and listener go through static fields read by onCreate, so only one can be
        // pending; a second start before onCreate replaces the first.
        pendingAd = adData;
        rewardCallback = callback;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__ads__activity_rewaredvideo);

        // 从Intent获取参数
        adUnitId = getIntent().getStringExtra(StringDecoder.decode(""));
        token = getIntent().getStringExtra(StringDecoder.decode(""));
        placement = getIntent().getStringExtra(StringDecoder.decode(""));
        // The ad data is copied to an instance field because onDestroy clears the static one.
        adData = pendingAd;

        FrameLayout layout = findViewById(R.id.videoContainer);
        countdownView = findViewById(R.id.countDownView);

        // Without ad data there is nothing to play, so the activity closes; onDestroy still runs
        // and fires onDismissed.
        if (adData != null){
            videoView = new VideoAdView(getApplicationContext());
            videoView.setData(adData);
            final FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            fl.gravity = Gravity.CENTER;
            layout.addView(videoView,fl);
            // The countdown length comes from the ad's refresh interval, and its close action goes
            // to CloseClickListener.
            countdownView.setup(adData.owner.adConfig.refreshInterval,new CloseClickListener(this));
            setupListeners();
        }else {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理资源
        pendingAd = null;
        if (videoView != null) {
            videoView.destroy();
            videoView = null;
        }
        // Dismissal is reported once per launch, even if the video never loaded. The static
        // listener is then dropped so that a later start supplies a fresh one.
        if (rewardCallback != null) {
            rewardCallback.onDismissed();
            rewardCallback = null;
        }
    }

    // ==================== 事件监听 ====================

    private void setupListeners() {
        videoView.getVideoAdView().addListener(new EmptyEventListener() {
            @Override
            public void onLoaded() {
                super.onLoaded();
                // The countdown is held once the video loads; only updateCountdown starts it
                // again.
                countdownView.pause();
            }

            @Override
            public void onClosed() {
                super.onClosed();
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onFailed() {
                super.onFailed();
                // A failed video counts as completed, so the countdown starts unless the sound is
                // muted.
                videoCompleted = true;
                updateCountdown();
            }

            @Override
            public void onMessage(String data) {
                super.onMessage(data);
                finish();
            }

            @Override
            public void onStateChanged(boolean muted) {
                super.onStateChanged(muted);
                String content = StringDecoder.decode("") + muted;
                Logger5.debug(StringDecoder.decode(""), content);
                // Muting pauses the countdown; unmuting restarts it only if the video already
                // failed.
                RewardedAdActivity.this.muted = muted;
                updateCountdown();
            }
        });
        videoView.setViewLoadListener(new LaunchCallback() {
            @Override
            public void onStart() {
                // Each tracker URL and then each impression URL is posted as a form with no
                // parameters, without waiting for replies.
                if (adData.owner.trackers != null) {
                    for (String url : adData.owner.trackers) {
                        RequestScheduler.postForm(url, null);
                    }
                }
                if (adData.owner.adConfig != null && adData.owner.adConfig.impressionUrls!=null) {
                    for (String url : adData.owner.adConfig.impressionUrls) {
                        RequestScheduler.postForm(url, null);
                    }
                }
            }

            @Override
            public void onFinish() {
                finish();
            }

            @Override
            public void onError() {
                if (adData.owner != null && adData.owner.errorUrls != null) {
                    for (String url : adData.owner.errorUrls) {
                        RequestScheduler.postForm(url, null);
                    }
                }
            }

            @Override
            public void onResult(ActionTarget target, String actionFailedUrl) {
                rewardCallback.onAction(target);
                finish();
            }

            @Override
            public void onUrl(String actionFailedUrl) {
                // If the given URL is empty and the ad config exists, the ad's placement is opened
                // instead; otherwise the given URL is used as is, even when empty.
                LinkOpener.openUrl(TextUtils.isEmpty(actionFailedUrl)
                        && adData.owner!=null
                        && adData.owner.adConfig!=null?adData.owner.adConfig.placement:actionFailedUrl,adData);
            }


        });
    }


    /**
     * For example, after onFailed with muted false, the countdown starts, and muting then pauses
     * it. Unmuting before any failure matches neither branch, so the countdown stays paused.
     */
    private void updateCountdown() {
        if (videoCompleted && !muted) {
            countdownView.start();
        } else if (muted) {
            countdownView.pause();
        }
    }

    // ==================== 发送回调 ====================

    final void reportReward() {
        // The event combines the intent extras, the device id, the ad's id and content type, and
        // the startTime recorded on close.
        TrackingEvent trackingEvent = TrackingEvent.create(this,adUnitId,
                placement,CmsAdContext.getDeviceId(),token,adData.owner.id,
                adData.owner.contentType,startTime);
        // The listener is captured in a local because onDestroy nulls the static field, which can
        // happen before the request completes.
        final RewardVideoAd.Listener callback = rewardCallback;

        RequestScheduler.enqueueForm(ApiUrls.resolve(
                StringDecoder.decode("")), trackingEvent.toParams(),new RequestScheduler.RequestListener() {
            @Override
            public void onGiveUp() {

            }

            // onRewarded is called whatever status code comes back; if the scheduler gives up, no
            // callback fires.
            @Override
            public void onDone(int code) {
                callback.onRewarded();
            }
        });
    }
}

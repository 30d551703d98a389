/*
 * Opens the portrait interstitial activity. The skip time is put in the intent. The ad view,
 * interstitial ad and controller listener go into the static pending fields from
 * BaseInterstitialActivity. These fields hold a single pending set, so calling start again before
 * the activity picks them up overwrites the earlier one.
 */
package com.android.cms.ads.activity;

import android.content.Context;
import android.content.Intent;

import com.android.cms.ads.view.ad.AdView;

import app.core.InterstitialAdController;
import app.core.BaseInterstitialActivity;
import app.core.CmsInterstitialAd;
import app.core.StringDecoder;

/**
 * 竖屏插屏广告Activity
 */
public class PortraitInterstitialActivity extends BaseInterstitialActivity {

    /**
     * 启动方法
     *
     * @param context            上下文
     * @param skipTimes          跳过时间
     * @param adView             广告视图
     * @param interstitialAd     插屏广告
     * @param adControllerListener 广告控制器监听器
     */
    public static void start(Context context, int skipTimes, AdView adView,
                             CmsInterstitialAd interstitialAd, InterstitialAdController.AdControllerListener adControllerListener) {
        Intent intent = new Intent(context, PortraitInterstitialActivity.class);
        intent.putExtra(StringDecoder.decode(""), skipTimes);
        // NEW_TASK allows callers to start this from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        pendingAdView = adView;
        pendingListener = adControllerListener;
        pendingInterstitialAd = interstitialAd;
    }
}

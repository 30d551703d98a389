package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): it never
 * fills an ad, so no reward is ever given. The reward of a watched video.
 */
public interface RewardItem {

    String getType();

    int getAmount();
}

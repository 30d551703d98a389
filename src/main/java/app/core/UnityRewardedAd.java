package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gardavio.android.armada.impl.unity.UntTriggerActivity;
import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class UnityRewardedAd extends AdProgressTask implements UnityAdCallback {

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getCode44();
    }

    @Override
    public void show() {
        Activity activity;
        String name = getName();
        Context context = AdSdk.INSTANCE.getAppContext();
        if (context != null) {
            WeakReference<Activity> currentActivity = AdSdk.INSTANCE.getCurrentActivity();
            if (currentActivity != null) {
                activity = currentActivity.get();
            } else {
                activity = null;
            }
            if (UnityAds.isReady(name)) {
                UnityAdsManager.INSTANCE.getInstance().registerAd(this);
                if (activity != null) {
                    UnityAds.show(activity, name);
                } else {
                    Intent intent = new Intent(context, UntTriggerActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(UntTriggerActivity.Companion.getExtraKey(), name);
                    context.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onAdFinished(UnityAds.FinishState finishState) {
        Intrinsics.checkNotNull(finishState, StringDecoder.decode(""));
        notifyCompleted();
    }

    @Override
    public void destroy2() {
    }
}

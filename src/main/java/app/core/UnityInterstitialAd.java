package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gardavio.android.armada.impl.unity.UntTriggerActivity;
import com.unity3d.ads.UnityAds;
import kotlin.jvm.internal.Intrinsics;

public final class UnityInterstitialAd extends ListenerAd implements UnityAdCallback {

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getCode32();
    }

    @Override
    public boolean isAvailable(Context context) {
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        String name = getName();
        if (!UnityAds.isReady(name)) {
            return false;
        }
        UnityAdsManager.INSTANCE.getInstance().registerAd(this);
        if (context instanceof Activity) {
            UnityAds.show((Activity) context, name);
        } else {
            Intent intent = new Intent(context, UntTriggerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(UntTriggerActivity.Companion.getExtraKey(), name);
            context.startActivity(intent);
        }
        return true;
    }

    @Override
    public void onAdFinished(UnityAds.FinishState finishState) {
        Intrinsics.checkNotNull(finishState, StringDecoder.decode(""));
        if (finishState == UnityAds.FinishState.COMPLETED) {
            notifyCompleted();
            notifyProgress(0.0f, "");
            notifyDismissed();
            return;
        }
        notifyComplete();
        notifyCompleted();
    }

    @Override
    public void destroy2() {
    }
}

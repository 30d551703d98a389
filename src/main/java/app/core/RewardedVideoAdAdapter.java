/*
 * Adapts a Google RewardedVideoAd to the ListenerAd notifications. The constructor registers the
 * adapter as the ad's listener. isAvailable shows the ad at once if it has loaded and marks
 * RewardedVideoProvider as loaded. The ad's callbacks are then translated: opening notifies
 * opened, a reward sets a flag and reports its amount and type, leaving the app notifies
 * dismissed, and closing reports completion and clears the provider's loaded flag.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedVideoAdAdapter extends ListenerAd implements RewardedVideoAdListener {
   private final RewardedVideoAd rewardedVideoAd;


   public RewardedVideoAdAdapter(RewardedVideoAd rewardedVideoAd) {
      Intrinsics.checkNotNull(rewardedVideoAd, StringDecoder.decode(""));
      this.rewardedVideoAd = rewardedVideoAd;
      // The adapter is registered as soon as it exists, so the callbacks below apply from the
      // first show.
      this.rewardedVideoAd.setRewardedVideoAdListener((RewardedVideoAdListener)this);
   }

   @Override
   public int getAdType() {
      return EventCodes.INSTANCE.getCode33();
   }

   /**
    * Returning true means the ad has just been shown; false means nothing was loaded and nothing
    * was shown.
    */
   @Override
   public boolean isAvailable(Context context) {
      Intrinsics.checkNotNull(context, StringDecoder.decode(""));
      boolean shown;
      if(this.rewardedVideoAd.isLoaded()) {
         this.rewardedVideoAd.show();
         RewardedVideoProvider.Companion.setLoaded(true);
         shown = true;
      } else {
         shown = false;
      }

      return shown;
   }

   @Override
   public void destroy2() {
   }

   @Override
   public void onRewardedVideoAdLoaded() {
   }

   @Override
   public void onRewardedVideoStarted() {
   }

   @Override
   public void onRewardedVideoCompleted() {
   }

   @Override
   public void onRewardedVideoAdOpened() {
      this.notifyOpened();
   }

   @Override
   public void onRewardedVideoAdClosed() {
      // A close without a reward still reports completion once
      if(!this.rewarded) {
         this.notifyComplete();
      }

      // notifyCompleted runs on every close. rewarded is never reset, so a later close of the same
      // adapter skips notifyComplete.
      RewardedVideoProvider.Companion.setLoaded(false);
      this.notifyCompleted();
   }

   @Override
   public void onRewardedVideoAdFailedToLoad(int i) {
   }

   @Override
   public void onRewarded(RewardItem rewardItem) {
      this.rewarded = true;
      if(rewardItem != null) {
         float amount = rewardItem.getAmount();
         String type = rewardItem.getType();
         Intrinsics.checkNotNullExpressionValue(type, StringDecoder.decode(""));
         this.notifyProgress(amount, type);
      } else {
         // A null reward item is still reported, with amount 0.
         this.notifyProgress(0.0F, "");
      }

   }

   @Override
   public void onRewardedVideoAdLeftApplication() {
      this.notifyDismissed();
   }

   private boolean rewarded;
}

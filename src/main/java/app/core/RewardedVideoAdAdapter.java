package app.core;

import android.content.Context;

import app.core.kmc;
import app.core.kmd;
import app.core.kmm;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedVideoAdAdapter extends ListenerAd implements kmd {
   private final kmc rewardedVideoAd;


   public RewardedVideoAdAdapter(kmc rewardedVideoAd) {
      Intrinsics.checkNotNull(rewardedVideoAd, StringDecoder.decode(""));
      this.rewardedVideoAd = rewardedVideoAd;
      this.rewardedVideoAd.setRewardedVideoAdListener((kmd)this);
   }

   @Override
   public int getAdType() {
      return EventCodes.INSTANCE.getCode33();
   }

   @Override
   public boolean isAvailable(Context context) {
      Intrinsics.checkNotNull(context, StringDecoder.decode(""));
      boolean shown;
      if(this.rewardedVideoAd.isLoaded()) {
         this.rewardedVideoAd.show();
         RewardedAdState.INSTANCE.setLoaded(true);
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
   public void j_() {
   }

   @Override
   public void wwr() {
   }

   @Override
   public void wwt() {
   }

   @Override
   public void wwo() {
      this.notifyOpened();
   }

   @Override
   public void wwk() {
      // A close without a reward still reports completion once
      if(!this.rewarded) {
         this.notifyComplete();
      }

      RewardedAdState.INSTANCE.setLoaded(false);
      this.notifyCompleted();
   }

   @Override
   public void www(int i) {
   }

   @Override
   public void www(kmm rewardItem) {
      this.rewarded = true;
      if(rewardItem != null) {
         float amount = rewardItem.getAmount();
         String type = rewardItem.getType();
         Intrinsics.checkNotNullExpressionValue(type, StringDecoder.decode(""));
         this.notifyProgress(amount, type);
      } else {
         this.notifyProgress(0.0F, "");
      }

   }

   @Override
   public void wwu() {
      this.notifyDismissed();
   }

   private boolean rewarded;
}

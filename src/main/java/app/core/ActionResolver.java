/*
 * Turns the first ad collected for a slot into a ShowableAd. It asks the inherited loader for ads,
 * returns the first one directly if it already is a ShowableAd, and otherwise wraps it in an
 * adapter chosen by its concrete type. It returns null when nothing was collected or no branch
 * matches.
 */
package app.core;

import android.content.Context;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ActionResolver extends AdSlotLoader {
   public ActionResolver(Tagged slot) {
      super(slot);
      Intrinsics.checkNotNull(slot, StringDecoder.decode(""));
   }

   public final ShowableAd showWhenReady(Context context) {
      Intrinsics.checkNotNull(context, StringDecoder.decode(""));
      if(AppState.loggingEnabled) {
         AdLogger logger = AdLogger.instance;
         Tagged slot = this.getSlot();
         String message = StringDecoder.decode("");
         logger.logInfoSource(slot, message);
      }

      List<AdViewBase> ads = super.collectAds(context, 1);
      if(!ads.isEmpty()) {
         AdViewBase first = ads.get(0);
         // The type checks run in this order, so an ad matching several branches gets the first
         // one.
         if(first instanceof ShowableAd) {
            return (ShowableAd)first;
         }

         if(first instanceof NativeAdCard) {
            return new RequestWrapper((NativeAdCard)first);
         }

         if(first instanceof ContainerAd) {
            return new NativeAdPresenter((ContainerAd)first);
         }

         if(first instanceof LoadableNativeAd) {
            return new AdWrapper((LoadableNativeAd)first);
         }
      }

      return null;
   }
}

/*
 * Forwards banner view callbacks from the Facebook SDK to one FacebookBannerHolder: a logged
 * impression calls notifyOpened and a click calls notifyDismissed. The load and error callbacks do
 * nothing.
 */
package app.core;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class FacebookAdViewListener implements AdListener {
   final FacebookBannerHolder holder;

   @Override
   public void onLoggingImpression(Ad ad) {
      this.holder.notifyOpened();
   }

   @Override
   public void onAdClicked(Ad ad) {
      this.holder.notifyDismissed();
   }

   @Override
   public void onAdLoaded(Ad ad) {
   }

   @Override
   public void onError(Ad ad, AdError adError) {
   }

   FacebookAdViewListener(FacebookBannerHolder holder) {
      this.holder = holder;
   }
}

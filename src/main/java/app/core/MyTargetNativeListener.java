/*
 * Receives myTarget callbacks for an ad that has already loaded and been wrapped as a
 * NativeBannerAd. Each callback casts its argument to NativeAd and passes it to a handle method.
 * Only a click has an effect: it calls notifyDismissed on the banner. Load and no-ad callbacks are
 * ignored.
 */
package app.core;

import com.my.target.core.facades.b;
import com.my.target.nativeads.NativeAd;

public final class MyTargetNativeListener implements NativeAd.NativeAdListener {
 final NativeBannerAd bannerAd;

 MyTargetNativeListener(NativeBannerAd bannerAd) {
  this.bannerAd = bannerAd;
 }

 @Override
 public void onClick(b banner) {
  handleClick((NativeAd) banner);
 }

 @Override
 public void onLoad(b banner) {
  handleLoad((NativeAd) banner);
 }

 @Override
 public void onNoAd(String reason, b banner) {
  handleNoAd(reason, (NativeAd) banner);
 }

 public void handleLoad(NativeAd ad) {

 }

 public void handleNoAd(String reason, NativeAd ad) {

 }

 public void handleClick(NativeAd ad) {

  this.bannerAd.notifyDismissed();
 }
}

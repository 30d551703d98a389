/*
 * Forwards Audience Network events of a loaded native ad to its FacebookNativeAd: a click calls
 * notifyDismissed and an impression calls notifyOpened. wrapAd attaches it only after loading, so
 * error, load and media events are ignored.
 */
package app.core;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public final class NativeAdEventListener implements NativeAdListener {

  final FacebookNativeAd wrapper;

  NativeAdEventListener(FacebookNativeAd wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public void onError(Ad ad, AdError adError) {

  }

  @Override
  public void onAdLoaded(Ad ad) {

  }

  @Override
  public void onAdClicked(Ad ad) {
    wrapper.notifyDismissed();
  }

  @Override
  public void onLoggingImpression(Ad ad) {
    wrapper.notifyOpened();
  }

  @Override
  public void onMediaDownloaded(Ad ad) {

  }

}

/*
 * Forwards MoPub native ad events to the wrapped holder: an impression calls notifyOpened and a
 * click calls notifyDismissed.
 */
package app.core;

import android.view.View;

import com.mopub.nativeads.NativeAd;

public final class MoPubImpressionListener implements NativeAd.MoPubNativeEventListener {

 final MoPubNativeAd adHolder;

 MoPubImpressionListener(MoPubNativeAd adHolder) {

  this.adHolder = adHolder;
 }

 @Override
 public void onImpression(View view) {
  this.adHolder.notifyOpened();
 }

 @Override
 public void onClick(View view) {
  this.adHolder.notifyDismissed();
 }
}

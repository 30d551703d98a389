/*
 * Relays native ad events from the Flurry SDK to one FlurryNativeAd: fullscreen show and close
 * call activate and deactivate, a click calls notifyDismissed and a logged impression calls
 * notifyOpened. The app exit, expand, collapse, error and fetch callbacks do nothing; wrapAd only
 * attaches this forwarder after the ad has been fetched.
 */
package app.core;

import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;

public final class FlurryListenerForwarder implements FlurryAdNativeListener {
   final FlurryNativeAd holder;

   @Override
   public void onShowFullscreen(FlurryAdNative adNative) {
      this.holder.activate();
   }

   @Override
   public void onCloseFullscreen(FlurryAdNative adNative) {
      this.holder.deactivate();
   }

   @Override
   public void onAppExit(FlurryAdNative adNative) {
   }

   @Override
   public void onClicked(FlurryAdNative adNative) {
      this.holder.notifyDismissed();
   }

   @Override
   public void onCollapsed(FlurryAdNative adNative) {
   }

   @Override
   public void onExpanded(FlurryAdNative adNative) {
   }

   @Override
   public void onError(FlurryAdNative adNative, FlurryAdErrorType errorType, int errorCode) {
   }

   @Override
   public void onFetched(FlurryAdNative adNative) {
   }

   @Override
   public void onImpressionLogged(FlurryAdNative adNative) {
      this.holder.notifyOpened();
   }

   FlurryListenerForwarder(FlurryNativeAd holder) {
      this.holder = holder;
   }
}

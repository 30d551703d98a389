/*
 * Adapts a NativeAdCard to the ShowableAd and NativeAdContent types by passing most calls straight
 * to the wrapped card. The constructor copies the card's unit, request, priority, slot, format,
 * preload flag, placement, custom data and source into superclass state. It also makes the card
 * the listener of the shared request. Showing displays nothing here: it reports a load to the
 * AppState.deviceInfo callback, if one is set, and then releases the card.
 */
package app.core;

import android.widget.ImageView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RequestWrapper extends ShowableAd implements NativeAdContent {
   private final NativeAdCard delegate;

   public RequestWrapper(NativeAdCard delegate) {
      // checkedDelegate runs first, so a null card fails before any of its getters are called.
      super(checkedDelegate(delegate).getAdUnit(), delegate.getAdRequest(), delegate.getPriority(), delegate.getAdSlot());
      this.delegate = delegate;
      this.setAdFormat(this.delegate.getAdFormat());
      this.setPreloaded(this.delegate.isPreloaded());
      this.setPlacement(this.delegate.getPlacement());
      this.setCustomData(this.delegate.getCustomData());
      this.setSource(this.delegate.getSource());
      // The cast requires the delegate to also be a StateListener; otherwise a ClassCastException
      // is thrown here.
      this.getAdRequest().setListener((StateListener) this.delegate);
   }

   // Validates the argument before the superclass constructor reads from it.
   private static NativeAdCard checkedDelegate(NativeAdCard delegate) {
      // Throws with the decoded message when delegate is null.
      Intrinsics.checkNotNull(delegate, StringDecoder.decode(""));
      return delegate;
   }

   public final NativeAdCard getDelegate() {
      return this.delegate;
   }

   @Override
   public String getToken() {
      return this.delegate.getToken();
   }

   @Override
   public void setToken(String value) {
      this.delegate.setToken(value);
   }

   @Override
   public int getRequestType() {
      return this.delegate.getRequestType();
   }

   @Override
   public int getHeight() {
      return this.delegate.getHeight();
   }

   @Override
   public String getPlacementName() {
      return this.delegate.getPlacementName();
   }

   @Override
   public String onDismiss() {
      return this.delegate.onDismiss();
   }

   @Override
   public String getBody() {
      return this.delegate.getBody();
   }

   @Override
   public String getCallToAction() {
      return this.delegate.getCallToAction();
   }

   @Override
   public String getHeadline() {
      return this.delegate.getHeadline();
   }

   @Override
   public void reset() {
      // reset, show and showWithDelay each fill in zero defaults and end in showWithTimeouts, so
      // show(5) runs showWithTimeouts(5, 0, 0).
      this.show(0);
   }

   @Override
   public void show(int requestType) {
      this.showWithDelay(requestType, 0L);
   }

   @Override
   public void showWithDelay(int requestType, long delayMs) {
      this.showWithTimeouts(requestType, delayMs, 0L);
   }

   @Override
   public void showWithTimeouts(int requestType, long delayMs, long timeoutMs) {
      // When no callback is set, nothing happens, not even the release of the delegate.
      if (AppState.deviceInfo != null) {
         AdCallbackHandler listener = AppState.deviceInfo;
         if (listener != null) {
            // The wrapper itself is passed as the AdLoader, together with the ad unit's mode as
            // text.
            listener.onLoaded((AdLoader) this, String.valueOf(this.getAdUnit().getMode()));
         }

         this.delegate.release();
      }
   }

   @Override
   public void release() {
      this.delegate.release();
   }

   @Override
   public void clear() {
      // The delegate is cleared before the superclass state.
      this.delegate.clear();
      super.clear();
   }

   @Override
   public void onItemsLoaded(List<? extends ConfigType> adItems, boolean fromCache) {
      // Each of these checks throws on a null argument before the delegate sees it.
      Intrinsics.checkNotNull(adItems, StringDecoder.decode(""));
      this.delegate.onItemsLoaded(adItems, fromCache);
   }

   @Override
   public boolean hasVideo() {
      return this.delegate.hasVideo();
   }

   @Override
   public void loadImage(ImageView adView) {
      Intrinsics.checkNotNull(adView, StringDecoder.decode(""));
      this.delegate.loadImage(adView);
   }

   @Override
   public void setProgressListener(OnDismissAction listener) {
      Intrinsics.checkNotNull(listener, StringDecoder.decode(""));
      this.delegate.setProgressListener(listener);
   }
}

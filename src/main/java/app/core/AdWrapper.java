/*
 * Adapts a LoadableNativeAd to the ShowableAd and RewardAd types by delegation. Construction
 * copies the delegate's constructor values and display state, and points the shared request's
 * callbacks at the delegate. Token access, callbacks, canHandle and release forward to the
 * delegate, so state set through this wrapper lives there.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class AdWrapper extends ShowableAd implements RewardAd {
   private final LoadableNativeAd delegate;

   public AdWrapper(LoadableNativeAd adSdk) {
      super(adSdk.getAdUnit(), adSdk.getAdRequest(), adSdk.getPriority(), adSdk.getAdSlot());
      Intrinsics.checkNotNullParameter(adSdk, StringDecoder.decode(""));
      this.delegate = adSdk;
      this.setDisplayTime(this.delegate.getDisplayTime());
      this.setAdFormat(this.delegate.getAdFormat());
      this.setPlacement(this.delegate.getPlacement());
      this.setCustomData(this.delegate.getCustomData());
      this.setCreativeId(this.delegate.getSource());
      // Points the shared request's state callbacks at the delegate rather than at this wrapper.
      this.getAdRequest().setListener((StateListener)this.delegate);
   }

   @Override
   public String getToken() {
      return this.delegate.getToken();
   }

   @Override
   public void setToken(String adUnitId) {
      this.delegate.setToken(adUnitId);
   }

   /**
    * Ignores its arguments: with an application context set, it calls the delegate's canHandle,
    * discards the result, then releases the delegate; without a context it does nothing.
    */
   @Override
   public void showWithTimeouts(int adUnit, long intervalMs, long waitTimeMs) {
      Context appContext = AppState.appContext;
      if (appContext != null) {
         this.delegate.canHandle(appContext);
         this.delegate.release();
      }

   }

   @Override
   public void setCallback(LoadProgressCallback listener) {
      Intrinsics.checkNotNullParameter(listener, StringDecoder.decode(""));
      this.delegate.setCallback(listener);
   }

   @Override
   public void release() {
      this.delegate.release();
   }

   @Override
   public boolean canHandle(Context context) {
      Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
      return this.delegate.canHandle(context);
   }

   @Override
   public void setProgressListener(OnDismissAction callback) {
      Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
      this.delegate.setProgressListener(callback);
   }

   @Override
   public void setLoadListener(CloseCallback listener) {
      Intrinsics.checkNotNullParameter(listener, StringDecoder.decode(""));
      this.delegate.setLoadListener(listener);
   }
}

/*
 * Loads myTarget native ads for a placement and reports each result to the AdTask base. loadAd
 * parses the placement string as an integer slot id, creates a NativeAd with a loading listener
 * and starts the load. A loaded ad with a banner is wrapped in a NativeBannerAd and dispatched. A
 * missing banner or a no-ad callback becomes an error message. Wrapping swaps the loading listener
 * for MyTargetNativeListener, and reset detaches whichever listener is set.
 */
package app.core;

import android.content.Context;

import com.my.target.core.facades.b;
import com.my.target.nativeads.NativeAd;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MyTargetNativeAdProvider extends AdTask {
 private static long defaultTimeout = 10000L;
 private NativeAd nativeAd;
 public static final Companion INSTANCE = new Companion();

 public MyTargetNativeAdProvider(int placement, String adUnitId) {
  super(placement, adUnitId);
 }

 @Override
 public LoadSourceProvider getFormat() {

  return (LoadSourceProvider)AdNetwork.mtg;
 }

 @Override
 public long getTimeout() {
  return defaultTimeout;
 }

 @Override
 public void loadAd(Context context, int priority) {


  try {
   // "12345" becomes slot 12345. A null or non-numeric placement throws NumberFormatException,
   // which goes to dispatchError, and nothing is loaded.
   Integer nlId = Integer.valueOf(getPlacement());

   int node = nlId;
   NativeAd nl = new NativeAd(node, context);
   // Each load replaces the stored NativeAd; the earlier one is not reset here.
   this.nativeAd = nl;
   nl.setListener((b.a)(new NativeAd.NativeAdListener() {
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
     if (ad != null) {
      // An ad with no banner is handled the same as a failed load.
      if (ad.getBanner() != null) {
       NativeBannerAd wrapped = MyTargetNativeAdProvider.wrapAd(MyTargetNativeAdProvider.this, ad);
       MyTargetNativeAdProvider.notifyLoaded(MyTargetNativeAdProvider.this, wrapped);
       return;
      }
     }

     MyTargetNativeAdProvider.notifyError(MyTargetNativeAdProvider.this, StringDecoder.decode(""));
    }

    public void handleNoAd(String reason, NativeAd ad) {
     MyTargetNativeAdProvider.notifyError(MyTargetNativeAdProvider.this, reason);
    }

    public void handleClick(NativeAd ad) {
    }
   }));
   nl.load();
  } catch (NumberFormatException e) {
   e.printStackTrace();
   dispatchError((Throwable)e);
  }

 }

 @Override
 public boolean isReady() {
  return true;
 }

 @Override
 public void reset() {
  NativeAd nl = this.nativeAd;
  if (nl != null) {
   // reset only clears the listener; the NativeAd reference is kept.
   nl.setListener((b.a)null);
  }

 }

 @Override
 public int getCacheSize() {
  return 8;
 }

 private final NativeBannerAd createHolder(NativeAd nativeAd) {
  NativeBannerAd bannerAd = new NativeBannerAd(nativeAd);
  // After this, callbacks from the ad go to MyTargetNativeListener instead of the loading
  // listener.
  nativeAd.setListener((b.a)(new MyTargetNativeListener(bannerAd)));
  return bannerAd;
 }

 public static final NativeBannerAd wrapAd(MyTargetNativeAdProvider $this, NativeAd nativeAd) {
  return $this.createHolder(nativeAd);
 }

 public static final void notifyLoaded(MyTargetNativeAdProvider $this, AdBase network) {
  $this.dispatchItem(network);
 }

 public static final void notifyError(MyTargetNativeAdProvider $this, String message) {
  $this.dispatchMessage(message);
 }


 public static final class Companion {
  private Companion() {
  }

  public Companion(DefaultConstructorMarker $constructor_marker) {
   this();
  }
 }
}

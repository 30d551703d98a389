/*
 * Loads MoPub native ads for a placement and passes each result to the AdTask base. loadAd first
 * initializes the MoPub SDK when it is not ready. requestAd then syncs consent, replaces the
 * previous loader, registers a renderer and requests five asset types. A loaded ad is wrapped with
 * an impression listener and sent to dispatchItem. A failure message goes to dispatchMessage, and
 * exceptions from construction or the request go to dispatchError. The timeout is fixed at 10000
 * and the cache size at 5.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;

import java.util.EnumSet;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MoPubNativeAdProvider  extends AdTask {
 private static long defaultTimeout = 10000L;
 private MoPubNative nativeLoader;
 public static final Companion INSTANCE = new Companion();

 public MoPubNativeAdProvider(int placement, String adUnitId) {
  super(placement, adUnitId);
 }

 @Override
 public LoadSourceProvider getFormat() {

  return (LoadSourceProvider)AdNetwork.mp;
 }

 @Override
 public long getTimeout() {
  return defaultTimeout;
 }

 @Override
 public void loadAd(final Context context, final int priority) {

  if (!MoPub.isSdkInitialized()) {
   // The calling thread's Looper is captured so the request after initialization runs back on that
   // thread. The caller must therefore run on a thread that has a Looper.
   final Looper looper = Looper.myLooper();
   // initialize the SDK on the main thread, then request back on the calling thread
   (new Handler(Looper.getMainLooper())).post((Runnable)(new Runnable() {
    @Override
    public final void run() {
     // The placement string is passed to the SDK configuration as its ad unit id.
     SdkConfiguration sdkConfiguration = (new SdkConfiguration.Builder(MoPubNativeAdProvider.this.getPlacement())).build();
     MoPub.initializeSdk(context, sdkConfiguration, (SdkInitializationListener)(new SdkInitializationListener() {
      @Override
      public final void onInitializationFinished() {
       (new Handler(looper)).post((Runnable)(new Runnable() {
        @Override
        public final void run() {
         MoPubNativeAdProvider.this.requestAd(context, priority);
        }
       }));
      }
     }));
    }
   }));
  } else {
   this.requestAd(context, priority);
  }

 }

 @Override
 public boolean isReady() {
  return true;
 }

 @Override
 public void reset() {
 }

 private final void requestAd(Context context, int priority) {

  // Consent is synced on every request, before the new loader is built.
  MoPubConsentSync.INSTANCE.syncConsent();
  // Only one loader is kept; the previous one is destroyed before it is replaced.
  if (this.nativeLoader != null) {
   MoPubNative nativeLoader = this.nativeLoader;
   if (nativeLoader != null) {
    nativeLoader.destroy();
   }
  }

  try {
   MoPubNative nl = new MoPubNative(context, this.getPlacement(), (MoPubNative.MoPubNativeNetworkListener)(new MoPubNative.MoPubNativeNetworkListener() {
    @Override
    public void onNativeLoad(NativeAd ad) {
     // A null ad counts as a failure with a null code, which onNativeFail turns into an empty
     // message.
     if (ad == null) {
      this.onNativeFail((NativeErrorCode)null);
      return;
     }

     MoPubNativeAdProvider.notifyLoaded(MoPubNativeAdProvider.this, (AdBase)MoPubNativeAdProvider.wrapAd(MoPubNativeAdProvider.this, ad));
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
     String errorMessage = "";
     if (errorCode != null) {
      errorMessage = errorCode.toString();
     }

     MoPubNativeAdProvider.notifyError(MoPubNativeAdProvider.this, errorMessage);
    }
   }));
   this.nativeLoader = nl;
  } catch (NoSuchMethodError e) {
   e.printStackTrace();
   this.dispatchError((Throwable)e);
   return;
  }

  MoPubNative nativeLoader = this.nativeLoader;
  if (nativeLoader == null) {
   this.dispatchMessage(StringDecoder.decode(""));
   return;
  }

  // The renderer accepts only StaticNativeAd data, the only kind MoPubNativeAd reads.
  nativeLoader.registerAdRenderer((MoPubAdRenderer)(new MoPubNativeRenderer()));
  // Only title, text, icon, main image and call-to-action are requested, the same fields
  // MoPubNativeAd exposes.
  EnumSet assets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
    RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.ICON_IMAGE,
    RequestParameters.NativeAdAsset.MAIN_IMAGE, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
  RequestParameters requestParameters = (new RequestParameters.Builder()).desiredAssets(assets).build();

  try {
   nativeLoader.makeRequest(requestParameters);
  } catch (Exception e) {
   e.printStackTrace();
   this.dispatchError((Throwable)e);
  }
 }

 private final MoPubNativeAd createHolder(NativeAd nativeAd) {
  MoPubNativeAd ad = new MoPubNativeAd(nativeAd);
  // The impression listener sends this ad's impression and click events to the new holder.
  nativeAd.setMoPubNativeEventListener((NativeAd.MoPubNativeEventListener)(new MoPubImpressionListener(ad)));
  return ad;
 }

 @Override
 public int getCacheSize() {
  return 5;
 }

 /**
  * These static accessors let the anonymous listener classes reach this provider's private and
  * inherited members.
  */
 public static final MoPubNativeAd wrapAd(MoPubNativeAdProvider $this, NativeAd nativeAd) {
  return $this.createHolder(nativeAd);
 }

 public static final String getPlacement(MoPubNativeAdProvider $this) {
  return $this.getPlacement();
 }

 public static final void loadAd(MoPubNativeAdProvider $this, Context context, int priority) {
  $this.requestAd(context, priority);
 }

 public static final void notifyLoaded(MoPubNativeAdProvider $this, AdBase network) {
  $this.dispatchItem(network);
 }

 public static final void notifyError(MoPubNativeAdProvider $this, String message) {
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

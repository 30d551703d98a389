/*
 * Loads one Flurry native ad per request. loadAd starts a Flurry session, creates a FlurryAdNative
 * with test ads enabled in debug mode, attaches a loading listener and fetches. On fetch the ad is
 * wrapped in a FlurryNativeAd, its listener is replaced by a FlurryListenerForwarder, and the
 * wrapper is dispatched. On error the code is dispatched, the ad destroyed and the session ended,
 * and getExtra checks the power and keyguard services so that an off screen or a securely locked
 * device yields a different value than the base class.
 */
package app.core;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;
import com.flurry.android.ads.FlurryAdTargeting;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

public final class FlurryNativeAdapter extends AdTask {
   /**
    * Kept from the last loadAd so the error callback can end the session and wrapAd can build the
    * holder with it.
    */
   private Context context;
   private FlurryAdNative nativeAd;

   public FlurryNativeAdapter(int priority, String placement) {
      super(priority, placement);
      Intrinsics.checkNotNullParameter(placement, StringDecoder.decode(""));
   }

   @Override
   public LoadSourceProvider getFormat() {
      return (LoadSourceProvider)AdNetwork.flr;
   }

   private final FlurryAdNativeListener createListener() {
      return (FlurryAdNativeListener)(new FlurryAdNativeListener() {
         @Override
         public void onShowFullscreen(FlurryAdNative adNative) {
         }

         @Override
         public void onCloseFullscreen(FlurryAdNative adNative) {
         }

         @Override
         public void onAppExit(FlurryAdNative adNative) {
         }

         @Override
         public void onClicked(FlurryAdNative adNative) {
         }

         @Override
         public void onCollapsed(FlurryAdNative adNative) {
         }

         @Override
         public void onError(FlurryAdNative adNative, FlurryAdErrorType errorType, int errorCode) {
            // Error cleanup runs in order: report the code, destroy the pending ad, then end the
            // session started in loadAd.
            FlurryNativeAdapter.this.dispatchNamedValue(StringDecoder.decode(""), errorCode);
            FlurryNativeAdapter.this.dispatchCode(errorCode);
            FlurryAdNative currentAd = FlurryNativeAdapter.this.nativeAd;
            if (currentAd != null) {
               currentAd.destroy();
            }

            FlurryAgent.onEndSession(FlurryNativeAdapter.this.context);
         }

         @Override
         public void onExpanded(FlurryAdNative adNative) {
         }

         @Override
         public void onImpressionLogged(FlurryAdNative adNative) {
         }

         @Override
         public void onFetched(FlurryAdNative adNative) {
            AdBase wrapped = (AdBase)FlurryNativeAdapter.this.wrapAd(adNative);
            if (wrapped != null) {
               FlurryNativeAdapter.this.dispatchItem(wrapped);
            } else {
               FlurryNativeAdapter.this.dispatchMessage(StringDecoder.decode(""));
            }

         }
      });
   }

   /**
    * Returns true when there is no app context or when the power manager throws, so getExtra
    * treats an unknown state as screen on.
    */
   private final boolean isScreenOn() {
      Context appContext = AdSdk.INSTANCE.getAppContext();
      if (appContext == null) {
         return true;
      } else {
         Object service = appContext.getSystemService(StringDecoder.decode(""));
         if (service == null) {
            throw new TypeCastException(StringDecoder.decode(""));
         } else {
            PowerManager manager = (PowerManager)service;
            boolean screenOn = true;

            try {
               screenOn = manager.isScreenOn();
            } catch (Exception e) {
            }

            return screenOn;
         }
      }
   }

   /**
    * Returns true without an app context or below Jelly Bean, which leaves the locked check in
    * getExtra to isKeyguardLocked alone.
    */
   private final boolean isKeyguardSecure() {
      Context appContext = AdSdk.INSTANCE.getAppContext();
      if (appContext == null) {
         return true;
      } else {
         Object service = appContext.getSystemService(StringDecoder.decode(""));
         if (service == null) {
            throw new TypeCastException(StringDecoder.decode(""));
         } else {
            KeyguardManager manager = (KeyguardManager)service;
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? manager.isKeyguardSecure() : true;
         }
      }
   }

   /**
    * Returns false without an app context or below Jelly Bean, so in those cases getExtra never
    * takes the locked branch.
    */
   private final boolean isKeyguardLocked() {
      Context appContext = AdSdk.INSTANCE.getAppContext();
      if (appContext == null) {
         return false;
      } else {
         Object service = appContext.getSystemService(StringDecoder.decode(""));
         if (service == null) {
            throw new TypeCastException(StringDecoder.decode(""));
         } else {
            KeyguardManager manager = (KeyguardManager)service;
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? manager.isKeyguardLocked() : false;
         }
      }
   }

   @Override
   public boolean isReady() {
      return false;
   }

   @Override
   public void loadAd(Context context, int adCount) {
      Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
      // Stored first so the callbacks and wrapAd can use the context even when the fetch fails.
      this.context = context;

      try {
         FlurryAgent.onStartSession(context);
         FlurryAdNative adNative = new FlurryAdNative(context, this.getPlacement());
         this.nativeAd = adNative;
         FlurryAdTargeting targeting = new FlurryAdTargeting();
         targeting.setEnableTestAds(AdSdk.INSTANCE.isDebugMode());
         adNative.setListener(this.createListener());
         adNative.setTargeting(targeting);
         adNative.fetchAd();
      } catch (IllegalStateException e) {
         this.dispatchError((Throwable)e);
         FlurryAdNative currentAd = this.nativeAd;
         if (currentAd != null) {
            currentAd.destroy();
         }
      }

   }

   /**
    * A null ad gives null, which makes onFetched dispatch a message instead of an item.
    */
   private final FlurryNativeAd wrapAd(FlurryAdNative obj) {
      FlurryNativeAd result;
      if (obj != null) {
         FlurryNativeAd wrapped = new FlurryNativeAd(this.context, obj);
         // Replacing the listener stops the loading callbacks above from firing once the ad has
         // been handed to the wrapper.
         obj.setListener((FlurryAdNativeListener)(new FlurryListenerForwarder(wrapped)));
         result = wrapped;
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public long getTimeout() {
      return 0L;
   }

   @Override
   public String getExtra() {
      // The checks run in order: an off screen comes first, then a secure and locked keyguard;
      // otherwise the base class value is returned.
      if (!this.isScreenOn()) {
         return StringDecoder.decode("");
      } else {
         return this.isKeyguardSecure() && this.isKeyguardLocked() ? StringDecoder.decode("") : super.getExtra();
      }
   }

   @Override
   public void reset() {
   }

   @Override
   public int getCacheSize() {
      return 3;
   }
}

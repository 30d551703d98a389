/*
 * Loads one Facebook banner AdView per request and hands it, once loaded, to the task pipeline as
 * a FacebookBannerHolder. loadAd destroys any earlier view, picks a size from bannerSize and sets
 * a listener. That listener reports success through dispatchItem, or failure through dispatchCode,
 * dispatchNamedValue and dispatchMessage. On success, takeHolder moves the view out of adView into
 * a holder and swaps in a FacebookAdViewListener, so a later reset has nothing to destroy.
 */
package app.core;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FacebookBannerAdapter extends AdTask {
   public static final FacebookBannerAdapter.Companion Companion = new FacebookBannerAdapter.Companion(null);
   private AdView adView;
   /**
    * Holds the char literal widened to a long, which is 10000; getTimeout returns it.
    */
   private static long cacheTimeoutMs = (long)'\u2710';
   private final BannerSize bannerSize;

   public FacebookBannerAdapter(int priority, String placement, BannerSize bannerSize) {
      super(priority, placement);
      Intrinsics.checkNotNullParameter(placement, StringDecoder.decode(""));
      this.bannerSize = bannerSize;
   }

   @Override
   public LoadSourceProvider getFormat() {
      return (LoadSourceProvider)AdNetworkIds.fb;
   }

   @Override
   public long getTimeout() {
      return cacheTimeoutMs;
   }

   @Override
   public void loadAd(Context context, final int count) {
      Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
      // Only one pending view is kept, and destroying the previous one first stops two loads from
      // sharing the field.
      AdView previousView = this.adView;
      if (previousView != null) {
         previousView.destroy();
      }

      // A null or unmatched bannerSize falls back to the 50-high banner size; only Rectangle
      // selects the 250-high size.
      AdSize size = AdSize.BANNER_HEIGHT_50;
      BannerSize requestedSize = this.bannerSize;
      if (requestedSize != null) {
         if (requestedSize == BannerSize.Banner) {
            size = AdSize.BANNER_HEIGHT_50;
         } else if (requestedSize == BannerSize.Rectangle) {
            size = AdSize.RECTANGLE_HEIGHT_250;
         }
      }

      AdView view = new AdView(context, this.getPlacement(), size);
      this.adView = view;
      view.setAdListener((AdListener)(new AdListener() {
         @Override
         public void onAdLoaded(Ad ad) {
            // Ownership of the view moves to the holder here; if adView is already null, for
            // example after reset, takeHolder returns null and a message is dispatched instead of
            // an item.
            AdBase holder = (AdBase)FacebookBannerAdapter.this.takeHolder();
            if (holder != null) {
               FacebookBannerAdapter.this.dispatchItem(holder);
            } else {
               FacebookBannerAdapter.this.dispatchMessage(StringDecoder.decode(""));
            }

         }

         @Override
         public void onError(Ad ad, AdError error) {
            if (error != null) {
               // The same error code is reported twice, once as a plain code and once as a named
               // value.
               FacebookBannerAdapter.this.dispatchCode(error.getErrorCode());
               FacebookBannerAdapter.this.dispatchNamedValue(StringDecoder.decode(""), error.getErrorCode());
            } else {
               FacebookBannerAdapter.this.dispatchMessage("");
            }

         }

         @Override
         public void onLoggingImpression(Ad ad) {
         }

         @Override
         public void onAdClicked(Ad ad) {
         }
      }));
      view.loadAd();
   }

   @Override
   public void reset() {
      // The listener is detached before destroying, so the destroyed view no longer calls back
      // into this task's loading listener.
      if (this.adView != null) {
         AdView view = this.adView;
         if (view != null) {
            view.setAdListener(null);
         }

         AdView viewToDestroy = this.adView;
         if (viewToDestroy != null) {
            viewToDestroy.destroy();
         }

         this.adView = null;
      }

   }

   /**
    * Wraps the pending view in a holder, rebinds its callbacks to that holder, and clears adView
    * so a later reset or loadAd does not destroy a view the holder now owns; returns null when no
    * view is pending.
    */
   private final FacebookBannerHolder takeHolder() {
      AdView view = this.adView;
      if (view == null) {
         return null;
      } else {
         FacebookBannerHolder holder = new FacebookBannerHolder(view);
         view.setAdListener((AdListener)(new FacebookAdViewListener(holder)));
         this.adView = null;
         return holder;
      }
   }

   @Override
   public boolean isReady() {
      return true;
   }

   @Override
   public int getCacheSize() {
      return 2;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}

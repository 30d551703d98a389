/*
 * Loads MoPub banners, first initializing the MoPub SDK with the placement when it is not yet
 * initialized. loadBanner syncs consent and builds a MoPubView with auto refresh off. On load it
 * waits 600 ms, then searches the view tree for a WebView: a banner without one is reported as a
 * message and destroyed, otherwise it is sized from its dp dimensions and dispatched inside a
 * paused MoPubBannerAd. A failed load reports the error code's text and destroys the view, and
 * exceptions from construction or loadAd go to dispatchError.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MoPubBannerAdapter extends AbstractAdHolder {
   public static final MoPubBannerAdapter.Companion Companion = new MoPubBannerAdapter.Companion(null);
   private static long defaultTimeoutMs = 10000L;

   public MoPubBannerAdapter(int priority, String placementKey, BannerSize bannerSize) {
      super(priority, placementKey, bannerSize);
      Intrinsics.checkNotNullParameter(placementKey, StringDecoder.decode(""));
   }

   @Override
   public LoadSourceProvider getFormat() {
      return (LoadSourceProvider)AdNetworkIds.mp;
   }

   @Override
   public long getTimeout() {
      return defaultTimeoutMs;
   }

   @Override
   public void loadAd(final Context context, final int count) {
      Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
      // Both paths end in loadBanner; the uninitialized path defers it until the initialization
      // callback fires.
      if(com.mopub.common.MoPub.isSdkInitialized()) {
         this.loadBanner(context, count);
      } else {
         MoPub.initializeSdk(context, ((SdkConfiguration.Builder)(new SdkConfiguration.Builder(this.getPlacement()))).build(), (SdkInitializationListener)(new SdkInitializationListener() {
            @Override
            public final void onInitializationFinished() {
               MoPubBannerAdapter.this.loadBanner(context, count);
            }
         }));
      }
   }

   private final void loadBanner(Context context, int count) {
      // Consent is synced before every banner request, not only when the SDK is initialized.
      MoPubConsentSync.INSTANCE.syncConsent();

      MoPubView createdView;
      try {
         // If the view cannot be built, the error is dispatched and no load is attempted.
         createdView = new MoPubView(context);
      } catch (Exception error) {
         this.dispatchError((Throwable)error);
         return;
      }

      final MoPubView banner = createdView;
      banner.setAutorefreshEnabled(false);
      // pixel size of one dp
      final float density = context.getResources().getDimension(R.dimen.one_dp);
      banner.setBannerAdListener((MoPubView.BannerAdListener)(new MoPubView.BannerAdListener() {
         @Override
         public void onBannerLoaded(MoPubView view) {
            (new Handler()).postDelayed((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  // Runs 600 ms after onBannerLoaded, posted through a Handler created on the
                  // thread that received the callback.
                  WebView webView = MoPubBannerAdapter.this.findWebView((ViewGroup)banner);
                  if (webView == null) {
                     MoPubBannerAdapter.this.dispatchMessage(StringDecoder.decode(""));
                     banner.setBannerAdListener(null);
                     banner.destroy();
                  } else {
                     webView.setDrawingCacheEnabled(true);
                     // Converts the ad's dp size to pixels with the one-dp dimension; for example,
                     // a 320 by 50 ad at 2.0 px per dp gives 640 by 100 px.
                     float paddedWidth = density * (float)banner.getAdWidth();
                     float paddedHeight = density * (float)banner.getAdHeight();
                     banner.setMinimumHeight((int)paddedHeight);
                     banner.setMinimumWidth((int)paddedWidth);
                     // The layout takes full width (-1 is MATCH_PARENT) and the computed pixel
                     // height.
                     banner.setLayoutParams((ViewGroup.LayoutParams)(new FrameLayout.LayoutParams(-1, (int)paddedHeight)));
                     AdBase holder = (AdBase)MoPubBannerAdapter.this.createHolder(banner, webView);
                     MoPubBannerAdapter.this.dispatchItem(holder);
                  }
               }
            }), 600L);
         }

         @Override
         public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
            String message;
            // A null error code gives an empty message; in both cases a non-null failed view is
            // detached and destroyed.
            if (errorCode != null) {
               message = errorCode.toString();
               Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(""));
            } else {
               message = "";
            }

            MoPubBannerAdapter.this.dispatchMessage(message);
            if (view != null) {
               view.setBannerAdListener(null);
               view.destroy();
            }

         }

         @Override
         public void onBannerClicked(MoPubView view) {
         }

         @Override
         public void onBannerExpanded(MoPubView view) {
         }

         @Override
         public void onBannerCollapsed(MoPubView view) {
         }
      }));
      banner.setAdUnitId(this.getPlacement());

      try {
         banner.loadAd();
      } catch (Exception e) {
         e.printStackTrace();
         this.dispatchError((Throwable)e);
      }

   }

   /**
    * Depth-first search that returns the first WebView found, checking each child before
    * descending into it, and null when the tree has none.
    */
   private final WebView findWebView(ViewGroup container) {
      int childCount = container.getChildCount();
      for (int i = 0; i < childCount; i++) {
         View child = container.getChildAt(i);
         if (child instanceof WebView) {
            return (WebView)child;
         }

         if (child instanceof ViewGroup) {
            WebView wnd = this.findWebView((ViewGroup)child);
            if (wnd != null) {
               return wnd;
            }
         }
      }

      return null;
   }

   private final MoPubBannerAd createHolder(MoPubView banner, WebView wnd) {
      // The holder is paused as soon as it is created, so it is dispatched in the paused state.
      MoPubBannerAd holder = new MoPubBannerAd(banner, wnd);
      holder.pause();
      return holder;
   }

   @Override
   public void reset() {
   }

   @Override
   public boolean isReady() {
      return true;
   }

   @Override
   public int getCacheSize() {
      return 5;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}

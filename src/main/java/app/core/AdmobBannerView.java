package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdSize;
import kotlin.jvm.internal.Intrinsics;

public final class AdmobBannerView extends AdController {
   @Override
   public int getAdType() {
      return EventCodes.INSTANCE.getCode13();
   }

   @Override
   public void destroy2() {
      // The teardown runs when the handler processes the posted task, not inside destroy2 itself.
      this.getHandler().post((Runnable)(new Runnable() {
         @Override
         public final void run() {
            ViewParent parent = adView.getParent();
            if(parent != null) {
               ((ViewGroup)parent).removeView((View)adView);
            }

            // Any WebView nested in the banner is destroyed separately, before the view's own
            // calls.
            WebView webView = WebViewUtils.INSTANCE.findWebView((ViewGroup)adView);
            if(webView != null) {
               WebViewUtils.INSTANCE.destroyWebView(webView);
            }

            // Failures in these two calls are printed and swallowed, so removeAllViews still runs.
            try {
               adView.wwo();
               adView.wwr();
            } catch (Exception e) {
               e.printStackTrace();
            }

            adView.removeAllViews();
         }
      }));
   }

   @Override
   public void attachTo(ViewGroup viewGroup) {
      Intrinsics.checkNotNull(viewGroup, StringDecoder.decode(""));
      AdSize adSize = this.adView.getAdSize();
      Intrinsics.checkNotNullExpressionValue(adSize, StringDecoder.decode(""));
      int height = adSize.getHeight();
      Context context = viewGroup.getContext();
      Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
      // one_dp gives the pixel size of one dp. A 50 dp banner on a screen where it is 3.0 becomes
      // 150 pixels; the -2 below is WRAP_CONTENT.
      float dimension = context.getResources().getDimension(R.dimen.one_dp);
      // Size in dp scaled to pixels, or wrap content when the size gives none
      int layoutHeight = height > 0?(int)((float)height * dimension):-2;
      this.adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight));
      ViewParent parent = this.adView.getParent();
      // A view can have only one parent, and addView throws if it already has one, so it is first
      // removed from any earlier container.
      if(parent != null && parent instanceof ViewGroup) {
         ((ViewGroup)parent).removeView((View)this.adView);
      }

      viewGroup.addView((View)this.adView);
      this.adView.www();
   }

   @Override
   public void resume() {
      this.adView.wwo();
   }

   @Override
   public void pause() {
      this.adView.www();
   }

   private final AdView adView;

   public AdmobBannerView(AdView adView) {
      super();
      Intrinsics.checkNotNull(adView, StringDecoder.decode(""));
      this.adView = adView;
   }
}

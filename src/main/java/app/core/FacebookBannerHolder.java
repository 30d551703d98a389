/*
 * Owns a loaded Facebook AdView and exposes it through the AdController interface. attachTo gives
 * it full width and content height and adds it to a container. destroy2 turns auto refresh off at
 * once, then removes and destroys the view in a task posted to the controller's handler.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.ads.AdView;
import kotlin.jvm.internal.Intrinsics;

public final class FacebookBannerHolder extends AdController {
   private final AdView adView;

   @Override
   public int getAdType() {
      return EventCodes.INSTANCE.getBannerType();
   }

   @Override
   public void attachTo(ViewGroup holder) {
      Intrinsics.checkNotNullParameter(holder, StringDecoder.decode(""));
      this.adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      holder.addView((View)this.adView);
   }

   @Override
   public void destroy2() {
      this.adView.disableAutoRefresh();
      // Removal and destruction run later on the handler, after auto refresh is already off; an
      // exception from destroy is printed and swallowed.
      this.getHandler().post((Runnable)(new Runnable() {
         @Override
         public final void run() {
            ViewParent parent = FacebookBannerHolder.this.adView.getParent();
            if (parent != null) {
               ((ViewGroup)parent).removeView((View)FacebookBannerHolder.this.adView);
            }

            try {
               FacebookBannerHolder.this.adView.destroy();
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      }));
   }

   @Override
   public long getDelay() {
      // 10800000 ms is three hours.
      return 10800000L;
   }

   @Override
   public long getRefreshInterval() {
      // 1800000 ms is thirty minutes.
      return 1800000L;
   }

   @Override
   public void resume() {
   }

   @Override
   public void pause() {
   }

   public FacebookBannerHolder(AdView adView) {
      super();
      Intrinsics.checkNotNullParameter(adView, StringDecoder.decode(""));
      this.adView = adView;
   }
}
